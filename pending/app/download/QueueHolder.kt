/*
 * Holds five untyped slots that each constructor fills in its own way, and also acts as a lazy
 * view-model provider through getValue. The SharedPreferences constructor stores a string deque,
 * the key "topic_operation_queue", a comma separator and an executor. loadFromPreferences builds
 * such an instance and fills the deque from the saved comma-joined text. The producer constructor
 * stores its first argument and three producers; getValue invokes the producers on its first call,
 * builds the view model and caches it in the executor slot. The other constructors store an
 * AssetManager, maps or views, which neither method reads.
 */
package app.download

import android.content.SharedPreferences
import android.content.res.AssetManager
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Z_2
import androidx.lifecycle.w0_2
import androidx.lifecycle.z0_2
import java.util.ArrayDeque
import java.util.HashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import androidx.lifecycle.ViewModel

/**
 * What the five untyped slots hold depends on which constructor built the instance; getValue and
 * loadFromPreferences cast them and throw ClassCastException for any other shape.
 */
class QueueHolder : l5.f_2, f0.a_2 {
    val queue: Any?
    val preferences: Any?
    val queueKey: Any?
    val separator: Any?
    var executor: Any? = null

    /**
     * Only this constructor puts an ArrayDeque in queue, a String key in queueKey and a String
     * separator, which are the types loadFromPreferences casts them to.
     */
    constructor(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor) {
        queue = ArrayDeque<String>()
        this.preferences = preferences
        queueKey = "topic_operation_queue"
        separator = ","
        this.executor = executor
    }

    // Creates the view model on first access and caches it afterwards.
    override fun getValue(): Any? {
        // Only the producer constructor leaves executor null, so the first call builds the view
        // model from the producers and caches it in that slot, and later calls return it.
        var viewModel = executor as ViewModel?
        if (viewModel == null) {
            val store = (queueKey as z5.a_2).invoke() as z0_2
            val factory = (separator as z5.a_2).invoke() as w0_2
            val extras = (queue as z5.a_2).invoke() as H.c_2
            viewModel = Z_2(store, factory, extras).a(preferences as E5.c_2)
            executor = viewModel
        }
        return viewModel
    }

    /**
     * The slots hold asset-loading state here: an AssetManager or null in queue, two empty maps,
     * and ".ttf" in executor, which is not null, so getValue would not build a view model for this
     * shape.
     */
    constructor(callback: Drawable.Callback) {
        preferences = I0.d_2(3, false)
        queueKey = HashMap<Any?, Any?>()
        separator = HashMap<Any?, Any?>()
        executor = ".ttf"
        val manager: AssetManager?
        // Assets are only reachable through the context of a view.
        if (callback !is View) {
            L0.c_2.b("LottieDrawable must be inside of a view for images to work.")
            manager = null
        } else {
            manager = callback.context.assets
        }
        // Null when the callback is not a View, after the warning above.
        queue = manager
    }

    /**
     * The layout argument is not stored. The other five arguments fill the slots in order.
     */
    constructor(layout: ConstraintLayout, view: ImageView, first: Any?, second: Any?, view1: View, view2: TextView) {
        preferences = view
        queueKey = first
        separator = second
        queue = view1
        executor = view2
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?) {
        preferences = first
        queueKey = second
        separator = third
        queue = fourth
        executor = fifth
    }

    /**
     * The producers are only stored here. None of them is invoked until the first getValue call.
     */
    constructor(classReference: kotlin.jvm.internal.e_2, storeProducer: z5.a_2, factoryProducer: z5.a_2, extrasProducer: z5.a_2) {
        preferences = classReference
        queueKey = storeProducer
        separator = factoryProducer
        queue = extrasProducer
    }

    companion object {
        @JvmStatic
        fun loadFromPreferences(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor): QueueHolder {
            val holder = QueueHolder(preferences, executor)
            // The deque from the constructor is both the lock and the target, so any other code
            // synchronizing on it sees either no entries or the full load.
            val queue = holder.queue as ArrayDeque<String>
            // Loading happens under the deque's lock, and clearing first makes a load replace the
            // current entries instead of appending to them.
            synchronized(queue) {
                queue.clear()
                // A missing key or null value becomes empty text, which leaves the queue empty.
                val savedString = (holder.preferences as SharedPreferences).getString(holder.queueKey as String, "").orEmpty()
                val separator = holder.separator as String
                // Only text containing the separator is split, and empty pieces are dropped, so
                // "a,,b," loads a and b.
                if (!TextUtils.isEmpty(savedString) && savedString.contains(separator)) {
                    val contents = savedString.split(separator).toTypedArray()
                    if (contents.isEmpty()) {
                        Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided")
                    }
                    for (content in contents) {
                        if (!TextUtils.isEmpty(content)) {
                            queue.add(content)
                        }
                    }
                }
            }
            // The holder comes back with the deque filled. Nothing is written back to preferences
            // during loading.
            return holder
        }
    }
}
