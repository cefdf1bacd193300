/*
 * Loads an app-open ad on behalf of the parent loader. It builds an ad config from the extras and
 * applies the parent's configuration to it. It then creates the ad into the parent's appOpenAd
 * slot, with the parent as listener, and starts loading with a request built from the same
 * configuration. Load failures are logged and passed to the parent's callback.
 */
package ads.vungle

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.ads.vungle.AdLoadCallback
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.N_2
import com.vungle.ads.d_2

// Vungle App Open Ad Loader
class VungleAppOpenAdLoader(
    val parent: AppOpenAdLoaderBase,
    val extras: Bundle,
    val context: Context,
    val placementId: String?
) : AdLoadCallback {

    override fun loadAd() {
        val adConfig = d_2()

        // Set Adorientation
        if (extras.containsKey("adOrientation")) {
            // Bundle.getInt returns the default 2 only when the stored value under this key is not
            // an int.
            adConfig.adOrientation = extras.getInt("adOrientation", 2)
        }

        // Apply config
        val config = parent.configuration
        parent.applyConfiguration(adConfig, config)

        // The !! throws a NullPointerException if no placement id was supplied.
        parent.appOpenAd = N_2(
            context,
            placementId!!,
            adConfig
        )
        // The listener is attached before load is called, so events from this load reach the
        // parent.
        parent.appOpenAd.adListener = parent
        val adRequest = parent.buildAdRequest(config)
        parent.appOpenAd.load(adRequest)
    }

    override fun onLoadFailed(error: AdError) {
        Log.w(VungleMediationAdapter.TAG, error.toString())
        parent.callback.onFailure(error)
    }
}
