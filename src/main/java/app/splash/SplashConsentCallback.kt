/*
 * Continues splash start-up once the consent form is dismissed. A form error is only logged, and
 * every later step depends on canRequestAds being true. In that case it initializes the ads SDK,
 * preloads an interstitial, and fetches remote config with SplashInitAction branch 1 as the
 * callback. It then starts the timer check when the fragment has no destination.
 */
package app.splash

import app.ads.AppConfig
import com.galrito.mediaplayer.remote.RemoteConfig
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import com.galrito.mediaplayer.ui.splash.SplashFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashConsentCallback(val target: SplashFragment) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(loadandshowerror: FormError?) {
        loadandshowerror?.let {
            android.util.Log.d(
                target.TAG,
                "loadandshowerror " + it.message
            )
        }
        if (target.consentInformation.canRequestAds()) {
            AppConfig.autoPlay=true
            AppConfig.muted=true
            android.util.Log.d("TAGsplash", "initializeMobileAdsSdk:  after timer")
            try{
                // A throw from initialize skips both the preload and the remote config fetch. Each
                // of those two has its own try, so one failing does not stop the other.
                MobileAds.initialize(target.requireContext(), AdsInitCompleteListener())
                if (target.activity != null) {
                    try{ InterstitialHelper.advanceLoadInterstitialAd(target.requireActivity()) }catch (e:Exception){}
                }
                try{ RemoteConfig.getRemoteConfigValues(SplashInitAction(target, 1)) }catch (e:Exception){}
            }catch (e:Exception){}
            // The coroutine scope is created fresh on the main dispatcher, so it is not cancelled
            // with the fragment.
            if (target.destination == -1) {
                CoroutineScope(Dispatchers.Main).launch {
                    checkSelectedAdLoadedTillTimer(target)
                }
            }
        }
    }
}
