/*
 * Loads a rewarded ad once the ad SDK reports the outcome of its initialization, reading and
 * writing state held in the mediation adapter through its static accessors. On failure it logs the
 * error under the adapter's tag and passes it to onFailure on the object VungleMediationAdapter.b
 * returns. On success it builds a RewardedAd for this placement, stores it, registers the adapter
 * as its listener, sets a user id if one is present and starts the load.
 */
package app.ads.vungle

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.AdConfig
import com.vungle.ads.RewardedAd

class VungleAdLoader(
    @JvmField val adapter: VungleMediationAdapter,
    @JvmField val context: Context,
    @JvmField val placementId: String,
    ) : AdLoadCallback {
    override fun onInitializeError(error: AdError) {
        Log.w(VungleMediationAdapter.TAG, error.toString())
        VungleMediationAdapter.b(adapter).onFailure(error)
    }

    override fun onInitializeSuccess() {
        val adCounters: AdCounters? = VungleMediationAdapter.e(adapter)
        val adConfig: AdConfig = VungleMediationAdapter.a(adapter)
        VungleMediationAdapter.f(adapter, RewardedAd(context, placementId, adConfig))
        VungleMediationAdapter.c(adapter).setAdListener(adapter)
        // The user id is applied only when the value from VungleMediationAdapter.d is non-empty; a
        // null or empty value leaves the ad without one.
        if (!TextUtils.isEmpty(
                VungleMediationAdapter.d(adapter)
            )
        ) {
            VungleMediationAdapter.c(adapter).setUserId(
                VungleMediationAdapter.d(adapter)
            )
        }
        // Loading comes last so the listener and user id are already in place when the ad starts
        // to load.
        VungleMediationAdapter.c(adapter).load(null)
    }
}
