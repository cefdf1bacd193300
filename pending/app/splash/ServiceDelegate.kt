/*
 * Backs many callback interfaces with one shared `delegate` value, which a constructor prepares
 * and each method then reads as the type it expects. The kind constructor fills it with a latch,
 * map, counter or D_2. The Context constructor stores the app's manifest metadata Bundle, which
 * the session setting getters b, e and j read. The two-argument constructor leaves it null for the
 * caller to assign. From there, task listeners count the latch down, HTTP callbacks resume a
 * suspended continuation once, ad callbacks forward to the adapter's listener, and o copies a
 * stream into a file with a pooled buffer.
 */
package app.splash

import X0.A_2
import X0.D_2
import X0.E_2
import X0.F_2
import X0.G_2
import X0.s_2
import X0.t_2
import Y5.Q_2
import Y5.r_2
import ads.OnShowAdCompleteListener
import android.app.UiModeManager
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.profileinstaller.ProfileInstallReceiver
import network.ApiService
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.galrito.mediaplayer.ui.splash.SplashFragment
import com.vungle.ads.k1_2
import com.vungle.ads.v_2
import com.vungle.ads.z_2
import com.vungle.mediation.VungleInterstitialAdapter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import firebase.installations.y_2
import androidx.lifecycle.MutableLiveData

/**
 * One class serving many callback roles. `kind` picks the branch where it matters, and each method
 * casts `delegate` to the type it expects, so pairing a role with the wrong delegate throws
 * ClassCastException.
 */
class ServiceDelegate :
    j3.i_2,
    k5.a_2,
    T1.c_2,
    S4.b_2,
    U.c_2,
    OnSuccessListener<Any>,
    OnFailureListener,
    OnCanceledListener,
    t_2,
    R0.b_2,
    F_2,
    Y5.e_2,
    Y5.f_2,
    OnShowAdCompleteListener,
    AdViewParentApi,
    v_2,
    t.c_2 {

    /**
     * Set once at construction. Apart from the constructor's choice of delegate, only i reads it,
     * so every other method behaves the same whatever the kind.
     */
    val kind: Int

    /**
     * Public and mutable, so it can be replaced after construction. Whoever sets it must match it
     * to the methods that will be called, because each one casts it to a different type.
     */
    var delegate: Any? = null

    /**
     * Kind 11 gets a one-count latch, 12 a D_2(7), 13 a HashMap, 27 an AtomicInteger, and every
     * other kind a ConcurrentHashMap with initial capacity 16.
     */
    constructor(kind: Int) {
        this.kind = kind
        delegate = when (kind) {
            // A count of one means whichever of onSuccess, onFailure or onCanceled fires first
            // releases the waiters.
            11 -> CountDownLatch(1)
            12 -> D_2(7)
            13 -> HashMap<Any?, Any?>()
            27 -> AtomicInteger(0)
            else -> ConcurrentHashMap<Any, Any>(16)
        }
    }

    // Leaves the delegate unset
    constructor(kind: Int, flag: Boolean) {
        // `delegate` stays null here, so any method that casts it fails.
        this.kind = kind
    }

    /**
     * The result starts from U4.b_2.a(0, 0, 0, 0), and at most one key, noOutputDevice, is added
     * to it.
     */
    override fun a(view: View): JSONObject {
        val obj = U4.b_2.a(0, 0, 0, 0)
        val uiModeManager: UiModeManager? = V5.b_2.b
        val currentModeType = uiModeManager?.currentModeType
        // Only a television UI mode takes a.b_2.c. Everything else, including a missing
        // UiModeManager, uses 2.
        val maxAttempts = if (uiModeManager != null && currentModeType != Configuration.UI_MODE_TYPE_NORMAL && currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            a.b_2.c
        } else {
            2
        }
        // The flag is true only when the table entry at the converted index is 1.
        val isNoOutputDevice = when (U4.a_2.a[w.i_2.b(maxAttempts)]) {
            1 -> true
            else -> false
        }
        // If put fails, the error is logged and the object is still returned, without the key.
        try {
            obj.put("noOutputDevice", isNoOutputDevice)
        } catch (e: JSONException) {
            a.a_2.a("Error with setting output device status", e)
        }
        return obj
    }

    /**
     * Null when the key is absent, so callers can tell "not configured" apart from false.
     */
    override fun b(): Boolean? {
        (delegate as Bundle).let { bundle ->
            return if (bundle.containsKey("firebase_sessions_enabled")) {
                // Bundle.getBoolean returns false for an entry stored under another type, so a
                // mistyped value reads as false, not null.
                bundle.getBoolean("firebase_sessions_enabled")
            } else null
        }
    }

    /**
     * Gathers each distinct root view of attached, shown, non-transparent session views. The roots
     * are sorted by z and walked in that order.
     */
    override fun c(view: View, obj: JSONObject, walker: S4.a_2, parentFlag: Boolean, childFlag: Boolean) {
        // Kept in ascending z order by the insertion step below, so it never needs a separate
        // sort.
        val list = ArrayList<View>()
        // When R4.c_2.c is null, the list stays empty and the loop at the end walks nothing.
        R4.c_2.c?.let { registry ->
            val collection = Collections.unmodifiableCollection(registry.b) as Collection<P4.h_2>
            // Sized from the session count, for example 4 sessions give 4 * 2 + 3 = 11.
            val identityMap = IdentityHashMap<View, View>(collection.size * 2 + 3)
            // A session is skipped when its reference yields null, or when its view is detached or
            // not shown.
            collection.forEach { session ->
                val view1 = session.d.get() as View?
                if (view1 != null && view1.isAttachedToWindow && view1.isShown) {
                    // alpha traversal check: a fully transparent ancestor skips this view
                    var current: View? = view1
                    var skip = false
                    while (current != null) {
                        // Only an alpha of exactly 0 anywhere up the parent chain excludes the
                        // view. Partial transparency does not.
                        if (current.alpha == 0f) { skip = true; break }
                        // The climb stops at the first parent that is not a View, so only View
                        // ancestors are checked for alpha.
                        current = current.parent as? View
                    }
                    if (!skip) {
                        val rootView = view1.getRootView()
                        // Identity lookup means a root shared by several sessions is added only
                        // once.
                        if (rootView != null && !identityMap.containsKey(rootView)) {
                            identityMap.put(rootView, rootView)
                            // keep the list ordered by elevation
                            val z2 = rootView.z
                            var size = list.size
                            // Insertion step that moves back past roots with a higher z. Equal z
                            // keeps arrival order. For example, [0, 2] plus z 1 inserts at index
                            // 1, giving [0, 1, 2].
                            while (size > 0 && list[size - 1].z > z2) {
                                size--
                            }
                            list.add(size, rootView)
                        }
                    }
                }
            }
        }

        // Lower-elevation roots are walked first.
        for (view1 in list) {
            // Inside with, `this` is the delegate, so the walker receives the S4.b_2 delegate and
            // not this ServiceDelegate. Each root is passed with obj and childFlag.
            with((delegate as S4.b_2)) {
                (walker as V4.a_2).a(view1, this, obj, childFlag)
            }
        }
    }

    /**
     * Null when the key is absent, so a missing timeout can be told apart from a zero one.
     */
    override fun e(): Duration? {
        (delegate as Bundle).let { bundle ->
            return if (bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
                // Read as seconds, so 1800 gives 30 minutes. A stored value of another type reads
                // as 0.
                val secondsInt = bundle.getInt("firebase_sessions_sessions_restart_timeout")
                // A negative stored value gives a negative Duration. No clamping is done.
                secondsInt.toDuration(DurationUnit.SECONDS)
            } else null
        }
    }

    /**
     * The delegate must itself be a Type. It is returned without any conversion.
     */
    override fun f(): Type = delegate as Type

    /**
     * Only writes a debug log line and reads no state.
     */
    override fun g() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * The delegate is a k5.a_2 whose get() must yield a Context. A null package name throws with
     * the provider error message.
     */
    override fun get(): Any {
        val context = (delegate as k5.a_2).get() as Context
        return context.getPackageName()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    /**
     * Resumes the suspended caller by rethrowing the call failure.
     */
    override fun h(call: Y5.c_2, e: Throwable) {
        // Resuming a CancellableContinuation twice throws, so this must be the only resume for the
        // call, just as in m.
        val failure = Result.failure<Any?>(e)
        (delegate as CancellableContinuation<Any?>).resumeWith(failure)
    }

    /**
     * Kinds 12 and 14 build from their delegate. Every other kind wraps this object in G_2.
     */
    override fun i(loaderFactory: A_2): s_2 {
        return when (kind) {
            12 -> {
                val delegate1 = delegate as D_2
                // Uses the D_2(7) made by the kind constructor, unless delegate was replaced
                // afterwards.
                X0.c_2(delegate1, 1)
            }
            14 -> {
                // The kind constructor gives kind 14 a ConcurrentHashMap, so delegate must be
                // reassigned to a Resources before i is called for that kind.
                val delegate1 = X0.b_2(delegate as Resources, E_2.b)
                delegate1
            }
            else -> G_2(this)
        }
    }

    /**
     * Same lookup as b and e, but for the sampling rate. An entry stored as a non-double reads as
     * 0.0, per Bundle.getDouble.
     */
    override fun j(): Double? {
        (delegate as Bundle).let { bundle ->
            return if (bundle.containsKey("firebase_sessions_sampling_rate")) {
                bundle.getDouble("firebase_sessions_sampling_rate")
            } else null
        }
    }

    /**
     * Builds a Glide data fetcher of type n_2 for the uri. It is passed the constant 1 and the
     * delegate, which must be a ContentResolver.
     */
    override fun k(uri: Uri): com.bumptech.glide.load.data.e_2 {
        val context = delegate as ContentResolver
        return com.bumptech.glide.load.data.n_2(1, uri, context)
    }

    /**
     * Returns at once without suspending.
     */
    override suspend fun l() = Unit

    override fun m(call: Y5.c_2, response: Q_2) {
        // The continuation must be resumed exactly once. A non-null body returns early, and every
        // other path falls through to the single resume below.
        val resumeUnit: Result<Any?> = if (response.a.isSuccessful) {
            val body = response.b
            if (body != null) {
                (delegate as CancellableContinuation<Any?>).resumeWith(Result.success(body))
                return
            }
            // A request without an r_2 tag throws here instead of resuming the continuation.
            val invocation = call.request().tag(r_2::class.java)
                ?: throw KotlinNullPointerException()
            // The message names the method from the request's r_2 tag. For example, a method fetch
            // declared in network.ApiService gives Response from network.ApiService.fetch was null
            // but response body type was declared as non-null.
            val method = (invocation as r_2).a
            val returnType = method.declaringClass
            Result.failure(
                KotlinNullPointerException("Response from ${returnType.getName()}.${method.name} was null but response body type was declared as non-null")
            )
        } else {
            // A non-successful HTTP response becomes a failure built by K0.a_2.
            Result.failure(K0.a_2(response))
        }
        (delegate as CancellableContinuation<Any?>).resumeWith(resumeUnit)
    }

    /**
     * The cast is unchecked for the function's parameter type, so a mismatched function fails only
     * when it is called. Its result is returned unchanged.
     */
    override fun n(input: t.b_2): Any? {
        val invokeWorkSpec = delegate as (t.b_2) -> Any?
        return invokeWorkSpec(input)
    }

    /**
     * Copies the stream into the file. It returns false on IOException, and a partly written file
     * is left in place.
     */
    override fun o(data: Any, file: File, options: R0.h_2): Boolean {
        // Only the output stream is closed here. inputStream is left open after the copy.
        val inputStream = data as InputStream
        val pool = delegate as U0.f_2
        var success = false
        // Acquire buffer
        val bytes = pool.c(ByteArray::class.java, 64 * 1024) as ByteArray

        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            var read: Int
            while (true) {
                // Only -1 ends the loop. A read of 0 bytes writes nothing, and the loop goes on.
                read = inputStream.read(bytes)
                if (read == -1) break
                outputStream.write(bytes, 0, read)
            }
            // Closing inside the try counts a failed close as a failed write. The close in finally
            // covers the error path.
            outputStream.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            try {
                // After the successful close in the try, this second close acts on an already
                // closed FileOutputStream. Any IOException from it is dropped.
                outputStream?.close()
            } catch (ignored: IOException) { }
            // The buffer goes back to the pool whether or not the copy succeeded.
            pool.g(bytes)
        }
        return success
    }

    // Ad listener callbacks
    override fun onAdClicked(ad: z_2) {
        // A click is also reported as an open. Nothing is forwarded when no listener is
        // registered.
        val listener = delegate as VungleInterstitialAdapter
        VungleInterstitialAdapter.j(listener)?.let {
            VungleInterstitialAdapter.j(listener).onAdClicked(listener)
            VungleInterstitialAdapter.j(listener).onAdOpened(listener)
        }
    }

    /**
     * Start, end and impression events are accepted and ignored.
     */
    override fun onAdEnd(ad: z_2) {}

    /**
     * A load failure is converted to the mediation AdError, logged under the adapter's tag, and
     * forwarded only when a listener is registered.
     */
    override fun onAdFailedToLoad(ad: z_2, error: k1_2) {
        val gmsAdError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, gmsAdError.toString())
        val listener = delegate as VungleInterstitialAdapter
        VungleInterstitialAdapter.j(listener)?.let {
            VungleInterstitialAdapter.j(listener).onAdFailedToLoad(listener, gmsAdError)
        }
    }

    /**
     * Play failures are only logged and are never forwarded to the listener.
     */
    override fun onAdFailedToPlay(ad: z_2, error: k1_2) {
        val gmsAdError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, gmsAdError.toString())
    }

    override fun onAdImpression(ad: z_2) {}

    /**
     * Forwarded only when j returns a listener. Otherwise the event is dropped.
     */
    override fun onAdLeftApplication(ad: z_2) {
        val listener = delegate as VungleInterstitialAdapter
        VungleInterstitialAdapter.j(listener)?.let {
            VungleInterstitialAdapter.j(listener).onAdLeftApplication(listener)
        }
    }

    override fun onAdLoaded(ad: z_2) {
        val listener = delegate as VungleInterstitialAdapter
        VungleInterstitialAdapter.j(listener)?.let {
            VungleInterstitialAdapter.j(listener).onAdLoaded(listener)
        }
    }

    override fun onAdStart(ad: z_2) {}

    /**
     * Cancellation, failure and success all release the latch.
     */
    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * Hands the new configuration to AdView.access$001 together with the AdView held in delegate.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        AdView.`access$001`((delegate as AdView), configuration)
    }

    override fun onFailure(e: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any) {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * The Y5.g_2 wrapper is created first because I0.c_2 takes it. The same wrapper is registered
     * with call.h and then returned.
     */
    override fun p(call: Y5.x_2): Any {
        val javaCall = Y5.g_2(call)
        call.h(I0.c_2(javaCall, 18))
        return javaCall
    }

    /**
     * Asks the T1.c_2 held in delegate for its value, and rejects null with the provider error
     * message.
     */
    override fun zza(): Any {
        val event = (delegate as T1.c_2).zza()
        return event ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    // Looks up the value cached for a descriptor and key
    fun lookupValue(descriptor: M5.g_2, key: Q5.p): Any? {
        // The outer map is keyed by descriptor and holds inner maps keyed by Q5.p. A missing entry
        // at either level gives null.
        val entries = (delegate as ConcurrentHashMap<Any?, Any?>).get(descriptor)
        val map = entries as Map<Q5.p, Any?>?
        return map?.get(key)
    }

    // Exception handler
    fun handleUncaughtException(provider: G1.t_2, thread: Thread, e: Throwable) {
        (delegate as r2.m_2).let { manager ->
            synchronized(manager) {
                // Everything here runs while holding the manager's lock, so uncaught exceptions
                // from several threads are handled one at a time, each waiting for the previous
                // job.
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Handling uncaught exception \"$e\" from thread ${thread.name}")
                }
                // Captured before the task is queued, so the handler gets the crash time rather
                // than the time it runs.
                val now = System.currentTimeMillis()
                val taskQueue = manager.e.a
                val handler = r2.k_2(manager, now, e, thread, provider)
                // Chaining under the queue lock keeps tasks in submission order, with `c` always
                // the last task.
                val job = synchronized(taskQueue.b) {
                    // continueWithTask starts the handler on executor taskQueue.a only after the
                    // previous tail finishes, whether that tail succeeded or failed.
                    val next = taskQueue.c.continueWithTask(
                        taskQueue.a,
                        com.google.android.material.bottomsheet.a_2(handler, 13)
                    )
                    taskQueue.c = next
                    next
                }
                try {
                    // Timeouts and other errors are logged but not rethrown, so the handler always
                    // returns.
                    y_2.a(job)
                } catch (e2: TimeoutException) {
                    Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.")
                } catch (e2: Exception) {
                    Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e2)
                }
            }
        }
    }

    /**
     * The code is always passed to the receiver, even when its label is empty. Only the log level
     * depends on the code.
     */
    override fun a(i: Int, obj: Serializable?) {
        // Codes 9 and any unlisted code log an empty label.
        val resultLabel = when (i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when {
            // Only codes 6, 7 and 8 log at error level, and for these `obj` must be a Throwable or
            // null.
            i == 8 || i == 7 || i == 6 ->
                Log.e("ProfileInstaller", resultLabel, obj as Throwable?)
            else ->
                Log.d("ProfileInstaller", resultLabel)
        }
        (delegate as ProfileInstallReceiver).setResultCode(i)
    }


    /**
     * Missing metadata falls back to an empty Bundle, so b, e and j return null instead of
     * failing.
     */
    constructor(context: Context) {
        // The value 20 gets no special branch in i, which wraps this object in G_2 as for any
        // unlisted kind.
        kind = 20
        // GET_META_DATA makes the returned info carry the meta-data entries from this app's own
        // manifest.
        val appInfo = context.getPackageManager().getApplicationInfo(
            context.getPackageName(), PackageManager.GET_META_DATA
        )
        delegate = if (appInfo.metaData != null) appInfo.metaData else Bundle.EMPTY
    }
}
