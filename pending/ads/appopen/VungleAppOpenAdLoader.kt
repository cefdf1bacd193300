/*
 * Supplies the Vungle-specific parts of a mediated app-open ad load, handing configuration,
 * callback and SDK initializer to AppOpenAdLoaderBase.
 */
package ads.appopen

import ads.vungle.AppOpenAdLoaderBase
import app.ads.vungle.VungleSdkInitializer
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.d_2

class VungleAppOpenAdLoader(
    mediationAdConfiguration: MediationAppOpenAdConfiguration,
    callback: MediationAdLoadCallback,
    initializer: VungleSdkInitializer
) : AppOpenAdLoaderBase(mediationAdConfiguration, callback, initializer) {
    /**
     * Returning null means no bidding token is offered for this load.
     */
    override fun getBiddingToken(mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration): String? = null

    override fun showAd(ad: d_2?, mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration) {

    }
}
