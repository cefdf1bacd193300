/*
 * Packs a deferred call into a Runnable. Each instance holds a target, a payload, an integer and a
 * kind code, and run() switches on the kind to cast the target and payload and make one call.
 * Kinds 0 to 5 go to an event sink, two listener-set helpers, a DRM dispatcher helper, or a result
 * registry that either delivers a result or reports a failed intent-sender launch. Any other kind
 * goes to a scroll-percentage listener. The integer serves as an event index, a request code or a
 * percentage, depending on the kind. The casts are unchecked, so pairing a kind with the wrong
 * target type fails with ClassCastException only when run() executes.
 */
package app.events2

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import app.common.ResultWrapper
import app.dispatch2.Callback
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

class EventTask : Runnable {
    /**
     * Selects the branch in run(). The general constructor takes it as its last argument, and the
     * DRM constructor fixes it at 2.
     */
    val kind: Int
    val target: Any?
    val data: Any?
    val index: Int

    constructor(index: Int, target: Any?, data: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.index = index
        this.data = data
    }

    /**
     * Shortcut for the DRM dispatcher branch. Its argument order differs from the general
     * constructor, which takes index first.
     */
    constructor(target: DrmSessionEventListener.EventDispatcher?, data: DrmSessionEventListener?, index: Int) {
        this.kind = 2
        this.target = target
        this.data = data
        this.index = index
    }

    override fun run() {
        when (kind) {
            0 -> {
                val eventSink = (target as Callback).sink as EventSink
                eventSink.onEvent(index, data as Serializable?)
            }

            1 -> {
                ListenerSet.a(target as CopyOnWriteArraySet<*>, index, data as ListenerSet.Event<*>)
            }

            2 -> DrmSessionEventListener.EventDispatcher.c(
                target as DrmSessionEventListener.EventDispatcher,
                data as DrmSessionEventListener,
                index
            )
            3 -> {
                val componentResultRegistry = target as c.m_2

                val result = (data as ResultWrapper<*>).value
                val requestCode = index
                // The request code is mapped to a key, and an unknown code drops the result
                // without any call.
                val key3 = componentResultRegistry.rcToKey[requestCode]
                if (key3 != null) {
                    val record3 = componentResultRegistry.keyToCallback[key3]
                    val callback = record3?.callback
                    // Without a registered callback the result is kept until one is registered
                    if (callback == null) {
                        componentResultRegistry.pendingResults.remove(key3)
                        componentResultRegistry.parsedPendingResults[key3] = result
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val resultCallback = callback as ActivityResultCallback<Any?>
                        // remove returns true only while the key is still marked as launched. A
                        // second dispatch for the same key therefore does not call the callback
                        // again, and a result for an unlaunched key is dropped.
                        if (componentResultRegistry.launchedKeys.remove(key3)) {
                            resultCallback.onActivityResult(result)
                        }
                    }
                }
            }
            4 -> {
                val componentResultRegistry = target as c.m_2
                val exception = data as IntentSender.SendIntentException
                val requestCode = index
                // Reports the send failure as a cancelled result whose Intent carries the
                // exception under the intent-sender extra, so it travels the normal result path.
                componentResultRegistry.dispatchResult(
                    requestCode,
                    Activity.RESULT_CANCELED,
                    Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                )
            }

            5 -> com.google.android.exoplayer2.util.ListenerSet.a(
                target as CopyOnWriteArraySet<*>,
                index,
                data as com.google.android.exoplayer2.util.ListenerSet.Event<*>
            )
            else -> {
                // Reached for every kind other than 0 to 5. Here index carries the greatest scroll
                // percentage and data an optional Bundle.
                val scrollPercentageListener = target as j.s_2
                val greatestScrollPercentage = index
                scrollPercentageListener.onGreatestScrollPercentageIncreased(greatestScrollPercentage, data as Bundle?)
            }
        }
    }
}
