package app.splash

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Completion status is ignored, and nothing waits for adapters to finish initializing.
 */
class AdsInitCompleteListener : OnInitializationCompleteListener {
    /**
     * This method runs when your mobile SDK is initialized
     * (i.e. when your adapters have performed all necessary initialization tasks).
     */
    override fun onInitializationComplete(it: InitializationStatus) {
    }
}
