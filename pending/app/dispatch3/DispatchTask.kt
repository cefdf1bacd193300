/*
 * Defers one call into one of several libraries as a Runnable. The constructor stores a receiver,
 * an argument and a selector. run casts the receiver and the argument to the types that the
 * selector implies, then makes exactly one call. Whoever builds an instance must pair kind with
 * matching target and payload types, because each branch casts with as and a mismatch throws
 * ClassCastException only when run executes, not at construction.
 */
package app.dispatch3

import app.shared.IntentProcessor
import app.shared.ResultSupplier

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView

import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Consumer
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.window.layout.D_2

import c.B_2
import c.o_2

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.w_2
import com.vungle.ads.C_2
import com.vungle.ads.Z_2
import com.vungle.ads.b0_2
import com.vungle.ads.h0_2
import com.vungle.ads.internal.downloader.n_2
import com.vungle.ads.internal.n0_2
import com.vungle.ads.internal.util.s_2
import com.vungle.ads.internal.x_2
import com.vungle.ads.internal.y_2
import com.vungle.ads.k1_2
import com.vungle.ads.z_2

import java.util.Random

import profile.HandlerFactory
import profile.ProfileWriter

/** Runs one of several deferred calls, chosen by [kind], on [target] and [payload]. */
class DispatchTask(val target: Any, val payload: Any, val kind: Int) : Runnable {
    /**
     * The suppression covers the cast to TaskCompletionSource<Any?>, whose type argument is
     * erased, so only the raw class is checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 0 through 28 each select one call; any other value, negative ones included, falls
        // to the else branch.
        when (kind) {
            // Passing false tells JobScheduler the job is finished and must not be rescheduled.
            0 -> (target as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)
            1 -> (target as IntentProcessor).process(payload as Intent)
            2 -> {
                // Kind 2 completes the task source with whatever the supplier returns, null
                // included.
                val source = payload as TaskCompletionSource<Any?>
                val supplier = target as ResultSupplier
                try {
                    source.setResult(supplier.supply())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            3 -> {
                // On API 28 and above the main-looper handler comes from
                // HandlerFactory.createAsync; older versions get a plain Handler on the same
                // looper.
                val handler = if (Build.VERSION.SDK_INT >= 28) HandlerFactory.createAsync(Looper.getMainLooper())
                else Handler(Looper.getMainLooper())
                // nextInt(max(1000, 1)) is nextInt(1000), giving 0 to 999, and the 5000 added
                // below posts ProfileWriter 5000 to 5999 ms later; for example, a draw of 250 runs
                // it after 5250 ms. This kind ignores target and needs payload to be a Context.
                val delay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ProfileWriter(payload as Context, 0), (delay + 5000).toLong())
            }
            // Kinds 4 through 12 pass target and payload unchanged to static helpers on the
            // classes named; each cast fixes the types the creator must supply.
            4 -> ViewTransition.a(target as ViewTransition, payload as Array<View>)
            5 -> ResourcesCompat.FontCallback.a(target as ResourcesCompat.FontCallback, payload as Typeface)
            6 -> SimpleBasePlayer.p(target as SimpleBasePlayer, payload as w_2)
            7 -> NetworkTypeObserver.a(target as NetworkTypeObserver, payload as NetworkTypeObserver.Listener)
            8 -> AudioRendererEventListener.EventDispatcher.l(
                target as AudioRendererEventListener.EventDispatcher,
                payload as String
            )
            9 -> DefaultAudioSink.b(target as AudioSink.Listener, payload as AudioSink.AudioTrackConfig)
            10 -> SphericalGLSurfaceView.b(target as SphericalGLSurfaceView, payload as SurfaceTexture)
            11 -> PlayerView.a(target as PlayerView, payload as Bitmap)
            12 -> `MultiInstanceInvalidationClient$callback$1`.l(
                target as MultiInstanceInvalidationClient,
                payload as Array<String>
            )
            // Here target is the Runnable and payload the TransactionExecutor it is handed to.
            13 -> TransactionExecutor.a(target as Runnable, payload as TransactionExecutor)
            // Reads field c of target and passes payload to its accept; D_2 here is the
            // androidx.window.layout type imported above.
            14 -> (target as androidx.window.layout.w_2).c.accept(payload as D_2)
            15 -> o_2.`_access$addObserverForBackInvoker`(target as o_2, payload as B_2)
            // Kinds 16 and 17 mirror kinds 6 and 7, using the com.google.android.exoplayer2
            // classes in place of the Media3 ones, with the same argument shapes.
            16 -> com.google.android.exoplayer2.SimpleBasePlayer.n(
                target as com.google.android.exoplayer2.SimpleBasePlayer,
                payload as w_2
            )
            17 -> com.google.android.exoplayer2.util.NetworkTypeObserver.a(
                target as com.google.android.exoplayer2.util.NetworkTypeObserver,
                payload as com.google.android.exoplayer2.util.NetworkTypeObserver.Listener
            )
            18 -> z_2.a(target as z_2, payload as k1_2)
            // Target is cast to com.vungle.ads.D_2, not to the imported androidx.window.layout.D_2
            // used by kind 14.
            19 -> C_2.b(target as com.vungle.ads.D_2, payload as k1_2)
            20 -> Z_2.c(target as h0_2, payload as k1_2)
            21 -> b0_2.a(target as ImageView, payload as Bitmap)
            22 -> x_2.e(target as y_2, payload as k1_2)
            23 -> n0_2.a(target as n0_2, payload as k1_2)
            24 -> com.vungle.ads.internal.load.e_2.b(target as com.vungle.ads.internal.load.i_2, payload as n_2)
            25 -> com.vungle.ads.internal.network.l_2.a(
                target as com.vungle.ads.internal.network.l_2,
                payload as String
            )
            26 -> com.vungle.ads.internal.platform.b_2.a(
                target as com.vungle.ads.internal.platform.b_2,
                payload as Consumer<*>
            )
            27 -> com.vungle.ads.internal.ui.o_2.b(target as com.vungle.ads.internal.ui.o_2, payload as WebView)
            // Unlike kind 27, target here is the Context and payload the
            // com.vungle.ads.internal.util.i_2 instance.
            28 -> com.vungle.ads.internal.util.i_2.b(target as Context, payload as com.vungle.ads.internal.util.i_2)
            else -> s_2.b(target as String, payload as Function2<*, *, *>)
        }
    }
}
