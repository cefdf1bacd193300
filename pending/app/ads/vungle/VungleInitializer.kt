/*
 * Runs one shared SDK initialization for many ad loaders. The first caller copies the COPPA tag
 * from the AdMob request configuration, starts VungleAds.init with this object as the listener,
 * and queues its callback. Callers that arrive while that run is in progress only queue their
 * callbacks. When the SDK calls onSuccess or onError, every queued callback gets the result, then
 * the queue is cleared and the flag reset, so a later call after a failure starts a new
 * initialization. Once the SDK is initialized, callers are answered at once without queueing.
 */
package app.ads.vungle

import android.content.Context
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleAds.WrapperFramework
import com.vungle.ads.VungleError
import com.vungle.ads.VunglePrivacySettings
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class VungleInitializer : InitializationListener {
    /**
     * Set by the first initialize call that starts the SDK, and cleared only in onSuccess or
     * onError.
     */
    @JvmField
    val initializing = AtomicBoolean(false)

    /**
     * Callbacks waiting for the running initialization, including the first caller's, which is
     * added after init is started.
     */
    @JvmField
    val pendingCallbacks = ArrayList<AdLoadCallback>()

    fun initialize(appId: String, context: Context, listener: AdLoadCallback) {
        if (VungleAds.isInitialized()) {
            listener.onInitializeSuccess()
            return
        }
        // A second caller only waits for the initialization already in progress.
        if (initializing.getAndSet(true)) {
            pendingCallbacks.add(listener)
            return
        }
        applyCoppaStatus(
            MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment()
        )
        VungleAds.init(context, appId, this)
        pendingCallbacks.add(listener)
    }

    override fun onSuccess() {
        for (callback: AdLoadCallback in pendingCallbacks) {
            callback.onInitializeSuccess()
        }
        pendingCallbacks.clear()
        initializing.set(false)
    }

    override fun onError(vungleError: VungleError) {
        val error: AdError = VungleMediationAdapter.getAdError(vungleError)
        // The SDK error is converted once and the same AdError goes to every waiting callback.
        for (callback: AdLoadCallback in pendingCallbacks) {
            callback.onInitializeError(error)
        }
        pendingCallbacks.clear()
        initializing.set(false)
    }

    companion object {
        /**
         * Loaders share this single instance, so they also share the in-progress flag and the
         * queue of waiting callbacks.
         */
        @JvmField
        val instance: VungleInitializer = VungleInitializer()

        @JvmStatic
        fun applyCoppaStatus(i: Int) {
            // Only an explicit true or false tag changes the SDK's COPPA status; an unspecified
            // tag leaves whatever was set before.
            when (i) {
                RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE -> VunglePrivacySettings.setCOPPAStatus(true)
                RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE -> VunglePrivacySettings.setCOPPAStatus(false)
                else -> {}
            }
        }
    }

    init {
        VungleAds.setIntegrationName(
            WrapperFramework.admob,
            "7.4.2.0".replace('.', '_')
        )
    }
}
