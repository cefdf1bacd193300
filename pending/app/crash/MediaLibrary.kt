/*
 * Keeps seven untyped fields whose meaning depends on which constructor built the instance: a
 * Crashlytics-style directory tree under the app's files directory, the views of an inflated
 * layout, a holder and markable reference for queued submissions, or a streaming config-update
 * reader over an HttpURLConnection. Each method casts the fields back to the types one particular
 * constructor stored, so a method only works on an instance built by its matching constructor. For
 * example, getOrCreateFile needs the Context constructor with n2 other than 2, and
 * parseConfigStream needs the connection constructor. The static helpers inflate layouts by
 * checking each required child view in a fixed order, and create or delete directories.
 */
package app.crash

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NativeAdLayoutBinding
import app.dispatch2.MultiTaskRunnable
import app.imagebuffer.BufferHolder
import binding.IncludeBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import f0.a_2
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.model.VideoModel
import app.serialization2.d_2
import u2.b0_2
import W2.h_2
import W2.l_2
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.util.Random
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject
import androidx.viewbinding.ViewBindings

class MediaLibrary : a_2 {
    /**
     * Holds the files directory (Context constructor, n2 other than 2), an empty list (n2 == 2),
     * the second view of a binding, a t2.g_2 wrapping d, or the HttpURLConnection that
     * readConnectionStream reads. The other fields are likewise reused with different types per
     * constructor.
     */
    @JvmField
    val crashlyticsInstallId: Any?
    @JvmField
    var dataCollectionArbiter: Any? = null
    /**
     * Holds the root Crashlytics directory, a third view, the s2.d_2 worker, or the h_2 whose
     * stored "last_template_version" parseConfigStream compares against.
     */
    @JvmField
    val execute: Any?
    @JvmField
    val highPriorityReportsDirectory: Any?
    @JvmField
    val invalidFiles: Any?
    @JvmField
    var page2: Any? = null
    /**
     * Holds the native-reports directory, the last view of a binding, an AtomicMarkableReference
     * starting as (null, false), or the Random that scheduleFetch uses for its delay.
     */
    @JvmField
    var window2: Any? = null

    /**
     * With n2 == 2, only the context and four new lists are stored and page2 and window2 stay
     * null. Any other n2 builds and creates the directory tree on disk.
     */
    constructor(context: Context, n2: Int) {
        when(n2){
            2-> {
                dataCollectionArbiter = context
                crashlyticsInstallId = ArrayList<Any>()
                execute = ArrayList<Any>()
                highPriorityReportsDirectory = ArrayList<Any>()
                invalidFiles = ArrayList<Any>()
            }else-> {
                // The cast throws ClassCastException if the returned object is not a b0_2; its
                // field a names the root directory.
                val str = (o2.c_2.b.e(context) as b0_2).a
                dataCollectionArbiter = str
                val filesDir = context.filesDir
                crashlyticsInstallId = filesDir
                var characterController:String
                if (str.isNotEmpty() != false) {
                    val sbr = StringBuilder(".crashlytics.v3")
                    sbr.append(File.separator)
                    // Strings of up to 40 characters are sanitised by replacing every character
                    // other than ASCII letters, digits and '.' with '_'. For example, "ab:c d"
                    // becomes ".crashlytics.v3/ab_c_d". A 41-character string goes through
                    // r2.g_2.h instead.
                    if (!(str.length  > 40)) {
                        characterController = str.replace("[^a-zA-Z0-9.]".toRegex(),"_")
                    }else{
                        characterController = r2.g_2.h(str)
                    }
                    sbr.append(characterController)
                    characterController = sbr.toString()
                }else{
                    // An empty string falls back to this fixed directory name rather than a per-id
                    // one.
                    characterController = ".com.google.firebase.crashlytics.files.v1"
                }
                val sessionFile = File(filesDir, characterController)
                // The root is created before its four subdirectories, which are each created under
                // it in turn. ensureDirectory logs a failure but does not throw, so a field may
                // still hold a path that does not exist.
                ensureDirectory(sessionFile)
                execute = sessionFile
                val openSessionsDir = File(sessionFile, "open-sessions")
                ensureDirectory(openSessionsDir)
                highPriorityReportsDirectory = openSessionsDir
                val reportsDir = File(sessionFile, "reports")
                ensureDirectory(reportsDir)
                invalidFiles = reportsDir
                val crashReportDir = File(sessionFile, "priority-reports")
                ensureDirectory(crashReportDir)
                page2 = crashReportDir
                val nativeReportsDir = File(sessionFile, "native-reports")
                ensureDirectory(nativeReportsDir)
                window2 = nativeReportsDir
            }
        }
    }

    /**
     * Stores the seven arguments in fixed order. inflateLayoutBinding passes a
     * NativeAdLayoutBinding as nativeAdView and a RecyclerView as adSettingsAd, so the parameter
     * names do not describe what callers pass.
     */
    constructor(
        constraintLayout:ConstraintLayout,
        nativeAdContainer2:View,
        configContainer:View,
        nativeAdView:Any,
        adSettingsAd:View,
        newAppsAd:View,
        moreAppsAd:View
    ){
        this.dataCollectionArbiter = constraintLayout
        this.crashlyticsInstallId = nativeAdContainer2
        this.execute = configContainer
        this.highPriorityReportsDirectory = nativeAdView
        this.invalidFiles = adSettingsAd
        this.page2 = newAppsAd
        this.window2 = moreAppsAd
    }

    /**
     * invalidFiles gets the P0.b_2 built with flag true, which submitIfAbsent uses. The markable
     * reference starts unmarked with a null value.
     */
    constructor(messageType: String?, d: MediaLibrary?, crashlyticsWorkers: s2.d_2?) {
        highPriorityReportsDirectory = P0.b_2(this, false)
        invalidFiles = P0.b_2(this, true)
        page2 = BufferHolder(6)
        window2 = AtomicMarkableReference<Any?>(null, false)
        dataCollectionArbiter = messageType
        crashlyticsInstallId = t2.g_2(d)
        execute = crashlyticsWorkers
    }

    constructor(
        connection: HttpURLConnection?,
        fetchSource: h_2?,
        cache: W2.c_2?,
        listeners: Set<l_2>?,
        retryListener: l_2?,
        scheduler: ScheduledExecutorService?
    ) {
        crashlyticsInstallId = connection
        execute = fetchSource
        highPriorityReportsDirectory = cache
        dataCollectionArbiter = listeners
        invalidFiles = retryListener
        page2 = scheduler
        // A fresh Random per instance supplies the retry delay in scheduleFetch.
        window2 = Random()
    }

    companion object{

        @JvmStatic
        fun inflateLayoutBinding(inflater: LayoutInflater): MediaLibrary {
            // Inflated with no parent, so the root keeps no layout params from a container until a
            // caller attaches it.
            val rootView = inflater.inflate(2131558449, null, false)
            // i always holds the ID being checked, so when a lookup returns null the error at the
            // end names the first missing view.
            var i = 2131361956
            val executor: View? = ViewBindings.findChildViewById(rootView, 2131361956)
            if (executor != null) {
                i = 2131362074
                // Some views are only checked for presence and are not passed to the constructor.
                if ((ViewBindings.findChildViewById(rootView, 2131362074) as ConstraintLayout?) != null) {
                    i = 2131362085
                    if ((ViewBindings.findChildViewById(rootView, 2131362085) as ConstraintLayout?) != null) {
                        i = 2131362225
                        val textView = ViewBindings.findChildViewById(rootView, 2131362225) as TextView?
                        if (textView != null) {
                            i = 2131362406
                            val includeView: View? = ViewBindings.findChildViewById(rootView, 2131362406)
                            if (includeView != null) {
                                // The returned binding is discarded; only the presence of
                                // includeView is required here.
                                IncludeBinding.bind(includeView)
                                i = 2131362407
                                val frameView: View? = ViewBindings.findChildViewById(rootView, 2131362407)
                                if (frameView != null) {
                                    val frameBinding = NativeAdLayoutBinding.bind(frameView)
                                    i = 2131362513
                                    if ((ViewBindings.findChildViewById(rootView, 2131362513) as MaterialCardView?) != null) {
                                        i = 2131362837
                                        if ((ViewBindings.findChildViewById(rootView, 2131362837) as NestedScrollView?) != null) {
                                            i = 2131362960
                                            val recyclerView = ViewBindings.findChildViewById(rootView, 2131362960) as RecyclerView?
                                            if (recyclerView != null) {
                                                i = 2131362984
                                                if ((ViewBindings.findChildViewById(rootView, 2131362984) as ConstraintLayout?) != null) {
                                                    i = 2131363129
                                                    if ((ViewBindings.findChildViewById(rootView, 2131363129) as TextView?) != null) {
                                                        i = 2131363173
                                                        val imageFilterView = ViewBindings.findChildViewById(rootView, 2131363173) as ImageFilterView?
                                                        if (imageFilterView != null) {
                                                            i = 2131363190
                                                            val trailingView: View? = ViewBindings.findChildViewById(rootView, 2131363190)
                                                            if (trailingView != null) {
                                                                i = 2131363229
                                                                if ((ViewBindings.findChildViewById(rootView, 2131363229) as TextView?) != null) {
                                                                    i = 2131363232
                                                                    if ((ViewBindings.findChildViewById(rootView, 2131363232) as TextView?) != null) {
                                                                        i = 2131363256
                                                                        if ((ViewBindings.findChildViewById(rootView, 2131363256) as TextView?) != null) {
                                                                            // rootView must be a ConstraintLayout or this cast
                                                                            // throws ClassCastException. Of the views found,
                                                                            // only executor, textView, frameBinding,
                                                                            // recyclerView, imageFilterView and trailingView are
                                                                            // kept.
                                                                            return MediaLibrary(
                                                                                rootView as ConstraintLayout,
                                                                                executor,
                                                                                textView,
                                                                                frameBinding,
                                                                                recyclerView,
                                                                                imageFilterView,
                                                                                trailingView
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric ID into its package:type/name form for the
            // message.
            val missingId = rootView.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        @JvmStatic
        fun inflateRowBinding(inflater: LayoutInflater, parent: ViewGroup): MediaLibrary {
            // Inflated against parent so the root gets parent-appropriate layout params, but it is
            // not attached; the caller adds it.
            val rootView = inflater.inflate(2131558725, parent, false)
            var i = 2131362326
            val dataCollectionArbiter = ViewBindings.findChildViewById(rootView, 2131362326) as ShapeableImageView?
            if (dataCollectionArbiter != null) {
                i = 2131362341
                val iconView = ViewBindings.findChildViewById(rootView, 2131362341) as AppCompatImageView?
                if (iconView != null) {
                    i = 2131362500
                    // The Lottie view is checked for presence only and is not kept.
                    if ((ViewBindings.findChildViewById(rootView, 2131362500) as LottieAnimationView?) != null) {
                        i = 2131363272
                        val firstTextView = ViewBindings.findChildViewById(rootView, 2131363272) as TextView?
                        if (firstTextView != null) {
                            i = 2131363273
                            val secondTextView = ViewBindings.findChildViewById(rootView, 2131363273) as TextView?
                            if (secondTextView != null) {
                                i = 2131363274
                                val thirdTextView = ViewBindings.findChildViewById(rootView, 2131363274) as TextView?
                                if (thirdTextView != null) {
                                    i = 2131363312
                                    val lastView: View? = ViewBindings.findChildViewById(rootView, 2131363312)
                                    if (lastView != null) {
                                        return MediaLibrary(
                                            rootView as ConstraintLayout,
                                            dataCollectionArbiter,
                                            iconView,
                                            firstTextView,
                                            secondTextView,
                                            thirdTextView,
                                            lastView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val missingId = rootView.resources.getResourceName(i)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        @JvmStatic
        @Synchronized
        fun ensureDirectory(dir: File) {
            if (dir.exists()) {
                if (dir.isDirectory) {
                    return
                }
                val message = "Unexpected non-directory file: $dir; deleting file and creating new directory."
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", message, null)
                }
                // A plain file at the path is deleted so a directory can take its place; the
                // delete result is not checked.
                dir.delete()
            }
            // mkdirs also creates missing parents. It returns false when nothing was created, and
            // that case is only logged.
            if (!dir.mkdirs()) {
                Log.e("FirebaseCrashlytics", "Could not create Crashlytics-specific directory: $dir", null)
            }
        }

        @JvmStatic
        fun deleteRecursively(root: File): Boolean {
            val ret: Boolean
            if (root.isDirectory) {
                val files = root.listFiles()
                // listFiles returns null on an I/O error, in which case only root's own delete is
                // attempted.
                if (files != null) {
                    for (f in files) {
                        deleteRecursively(f)
                    }
                }
            }
            ret = root.delete()
            return ret
        }

        @JvmStatic
        fun <T> asListOrEmpty(array: Array<T>?): List<T> {
            // A null array yields an empty list; otherwise the returned list is a view backed by
            // the array.
            return array?.asList() ?: emptyList()
        }
    }

    /**
     * When the keys map accepts the value, marks the reference as changed and hands one task to the
     * worker unless one is already pending.
     */
    fun submitIfAbsent(requestId: String?) {
        // invalidFiles must hold the P0.b_2 from the String constructor; any other instance throws
        // ClassCastException here.
        val holder = invalidFiles as P0.b_2
        synchronized(holder) {
            if (!(holder.b as AtomicMarkableReference<d_2>).reference.b(requestId)) {
                return
            }
            val pendingReportRef = holder.b as AtomicMarkableReference<d_2>
            // The mark is set while still holding the holder's lock, so the accepted value and the
            // mark change together for code synchronised on the same holder.
            pendingReportRef.set(pendingReportRef.reference, true)
        }
        val cleanupRunnable = MultiTaskRunnable(holder, 22)
        val cleanupExecutor = holder.c as AtomicReference<Any?>
        // Only the caller whose compareAndSet moves the slot from null installs its runnable and
        // submits it. Later callers see a non-null slot and return, so at most one runnable sits
        // in the slot until it is cleared.
        while (!cleanupExecutor.compareAndSet(null, cleanupRunnable)) {
            if (cleanupExecutor.get() != null) {
                return
            }
        }
        (((holder.d as MediaLibrary).execute) as s2.d_2).b.a(cleanupRunnable)
    }

    /**
     * Removes the existing Crashlytics file system and all files within it.
     */
    fun deletePreviousFiles(startupVersionName: String) {
        // The name is resolved under the files directory that crashlyticsInstallId holds from the
        // Context constructor.
        val startupExistingDir = File(crashlyticsInstallId as File, startupVersionName)
        // Logging happens only when the directory existed and was fully removed; a partial delete
        // is silent.
        if (startupExistingDir.exists() && deleteRecursively(startupExistingDir)) {
            val message = "Deleted previous Crashlytics file system: " + startupExistingDir.path
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
        }
    }

    /**
     * Returns the file with the given name inside the given directory of the open sessions folder,
     * creating that directory if needed.
     */
    fun getOrCreateFile(
        directoryName: String,
        filename: String,
    ): File {
        val directory = File(highPriorityReportsDirectory as File, directoryName)
        // mkdirs' result is ignored; the directory may already exist.
        directory.mkdirs()
        // Only the File object is returned; the file itself is not created on disk.
        return File(directory, filename)
    }

    @Throws(IOException::class)
    fun parseConfigStream(stream: InputStream) {
        // The stream is decoded as UTF-8.
        val reader = BufferedReader(InputStreamReader(stream, "utf-8"))
        var response = ""
        while (true) {
            val line = reader.readLine() ?: break
            // Lines are joined without separators, so a message split over several lines is
            // rebuilt as one string. Parsing waits until a line containing '}' arrives.
            response = "${response}${line}"
            if (line.contains("}")) {
                // Takes the text from the first '{' to the last '}'. For example, "id: {" followed
                // by "\"a\":1}" joins to "id: {\"a\":1}", and the substring from index 4 gives
                // {"a":1}.
                val startIndex = response.indexOf('{')
                val endIndex = response.lastIndexOf('}')
                val json =
                    if (startIndex >= 0 && endIndex >= 0 && startIndex < endIndex) {
                        response.substring(startIndex, endIndex + 1)
                    } else {
                        ""
                    }
                // The buffer is cleared whether or not an object was found, so text up to a '}'
                // line with no '{' is dropped.
                response = ""
                if (json.isEmpty()) {
                    continue
                }
                try {
                    val jsonObj = JSONObject(json)
                    // A true featureDisabled logs, calls a() on the retry listener and stops
                    // reading the stream.
                    if (jsonObj.has("featureDisabled") && jsonObj.getBoolean("featureDisabled")) {
                        val retryListener = invalidFiles as l_2
                        V2.f_2("The server is temporarily unavailable. Try again in a few minutes.")
                        retryListener.a()
                        break
                    }

                    // Checked under the instance lock that notifyListeners also takes. With no
                    // listeners left, reading stops.
                    val empty = synchronized(this) {
                        (dataCollectionArbiter as Set<*>).isEmpty()
                    }
                    if (empty) {
                        break
                    }
                    if (jsonObj.has("latestTemplateVersionNumber")) {
                        // A missing stored value counts as 0. For example, stored 5 and received 7
                        // schedules a fetch with 3 retries, while a received value of 5 or less
                        // does nothing.
                        val oldTemplateVersion = (execute as h_2).h.a.getLong("last_template_version", 0)
                        val latestTemplateVersion = jsonObj.getLong("latestTemplateVersionNumber")
                        if (latestTemplateVersion > oldTemplateVersion) {
                            scheduleFetch(/* remainingRetryCount= */ 3, latestTemplateVersion)
                        }
                    }
                } catch (e: JSONException) {
                    // A malformed message notifies every listener, and reading continues with the
                    // next lines.
                    V2.c_2("Unable to parse config update message.", e.cause)
                    notifyListeners()
                    Log.e(
                        "FirebaseRemoteConfig",
                        "Unable to parse latest config update message.",
                        e
                    )
                }
            }
        }
        // Reached after a break or end of stream. An IOException from readLine skips these closes
        // and propagates to the caller.
        reader.close()
        stream.close()
    }

    fun readConnectionStream() {
        // A null connection makes this a no-op.
        val connection = (crashlyticsInstallId as HttpURLConnection?) ?: return
        try {
            val inputStream = connection.inputStream
            parseConfigStream(inputStream)
            inputStream.close()
        } catch (e: IOException) {
            Log.d(
                "FirebaseRemoteConfig",
                "Stream was cancelled due to an exception. Retrying the connection...",
                e
            )
        } finally {
            // Disconnects on every exit path, including exceptions that propagate out of the try.
            connection.disconnect()
        }
    }

    /**
     * Holds the instance lock for the whole loop and calls a() on each listener in the set's
     * iteration order.
     */
    @Synchronized
    fun notifyListeners() {
        for (listener in dataCollectionArbiter as Set<l_2>) {
            listener.a()
        }
    }

    /**
     * Schedules a fetch task after a random delay of up to three seconds, or notifies the listeners
     * when no retries remain.
     *
     * @param remainingRetryCount - number of attempts to retry
     * @param versionNumber       - template version number from server
     */
    fun scheduleFetch(remainingRetryCount: Int, versionNumber: Long) {
        // Zero retries left logs the failure and notifies every listener instead of scheduling.
        if (remainingRetryCount == 0) {
            V2.f_2("Unable to fetch the latest version of the template.")
            notifyListeners()
            return
        }

        // nextInt(4) gives 0, 1, 2 or 3, used as whole seconds, so the fetch may run with no
        // delay.
        val jitter: Int = (window2 as Random).nextInt(4)
        // The task gets this instance with the current retry count and target version.
        val fetchTask = W2.b_2(this, remainingRetryCount, versionNumber)
        (page2 as ScheduledExecutorService).schedule(fetchTask, jitter.toLong(), TimeUnit.SECONDS)
    }

}
