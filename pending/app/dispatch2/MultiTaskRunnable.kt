/*
 * Runs one of many unrelated actions, chosen by an integer tag, against a target object that is
 * cast to the type that tag expects. A mismatched tag and target fails with a ClassCastException
 * when the cast is reached. Some cases do the work inline: saving a queue to SharedPreferences,
 * releasing a timed-out intent request, sending lifecycle pause and stop events, connecting an
 * audio player controller, writing marked keys and loading an emoji font. Other cases call into
 * the target's own types. Any tag not listed, including negative ones, falls through to completing
 * a WorkItem.
 */
package app.dispatch2

import android.content.SharedPreferences
import android.graphics.Typeface
import android.util.Log
import android.widget.SeekBar
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.os.TraceCompat
import androidx.core.provider.FontsContractCompat
import androidx.lifecycle.a0_2
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider
import androidx.room.InvalidationTracker
import app.callback.DeferredAction
import app.callback.PendingRunnableHolder
import app.dispatch3.MediaRepository
import app.download.QueueHolder
import app.font.FontRequestLoader
import app.fontdata.MetadataReader
import app.imagebuffer.StreamUtils
import app.jobs.BackgroundJob
import app.messaging.IntentRequest
import app.metadata.MarkedKeysMap
import playlist.PlaylistAudioDao
import app.scheduling.ScheduledTask
import app.tasks.RepositoryRunnable
import app.work.WorkItem
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import com.vungle.ads.internal.t0_2
import core.LazyValue
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Collections
import java.util.HashMap
import androidx.lifecycle.Lifecycle

/**
 * The tag is fixed at construction, so one instance always performs the same action; the target's
 * real type must match that tag.
 */
internal class MultiTaskRunnable(private val target: Any, private val tag: Int) : Runnable {
    override fun run() {
        when (tag) {
            0 -> (target as AdEventListener).index = -1
            1 -> (target as DeferredTask).execute()
            2 -> {
                val repository = target as MediaRepository
                // The work is handed to the repository's own executor, so it runs there rather
                // than on whichever thread runs this Runnable.
                repository.executor.execute(RepositoryRunnable(repository, 6))
            }
            3 -> {
                val holder = target as QueueHolder
                // Holding the queue's lock keeps other writers out while it is joined; the !!
                // throws if the queue is null.
                synchronized(holder.queue!!) {
                    val editor = (holder.preferences as SharedPreferences).edit()
                    val key = holder.queueKey as String
                    // Each element is followed by the separator, so the stored string keeps a
                    // trailing separator: elements a and b with separator "," give "a,b,", and an
                    // empty queue stores "".
                    val builder = StringBuilder()
                    for (s in holder.queue as Iterable<*>) {
                        builder.append(s)
                        builder.append(holder.separator)
                    }
                    // commit() writes synchronously and blocks this thread until the write
                    // finishes, still inside the queue lock.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            4 -> {
                val request = target as IntentRequest
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.action + " finishing.")
                // The request's pending result is set to null, so anything waiting on it is
                // released even though processing did not finish.
                request.taskSource.trySetResult(null)
            }
            5 -> Carousel.a(target as Carousel)
            6 -> {
                val owner = target as a0_2

                // ON_PAUSE is sent only when b is 0. ON_STOP also needs a to be 0 and c already
                // true, so when both are 0 a single run sends ON_PAUSE and then ON_STOP, in that
                // order.
                if (owner.b == 0) {
                    owner.c = true
                    owner.f.e(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    owner.f.e(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            7 -> DefaultAnalyticsCollector.Q(target as DefaultAnalyticsCollector)
            8 -> CompositingVideoSinkProvider.a(target as CompositingVideoSinkProvider)
            9 -> InvalidationTracker.a(target as InvalidationTracker)
            10 -> {
                // This local shadows the field of the same name for the rest of this case.
                val target = target as PendingRunnableHolder
                val future = target.runnable
                // The stored runnable runs once and is then cleared, so a second dispatch does
                // nothing. If run() throws, the field is not cleared.
                if (future != null) {
                    future.run()
                    target.runnable = null
                }
            }
            11 -> DeferredAction.dispatch(target as DeferredAction)
            12 -> CarouselLayoutManager.d(target as CarouselLayoutManager)
            13 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            14 -> com.vungle.ads.s_2.b(target as com.vungle.ads.internal.executor.l_2)
            15 -> com.vungle.ads.z_2.b(target as com.vungle.ads.z_2)
            16 -> t0_2.a(target as LazyValue)
            17 -> com.vungle.ads.internal.load.i_2.a(target as com.vungle.ads.internal.load.i_2)
            18 -> com.vungle.ads.internal.util.i_2.a(target as com.vungle.ads.internal.util.i_2)
            19 -> ScheduledTask.execute(target as ScheduledTask)
            20 -> BackgroundJob.start(target as BackgroundJob)
            21 -> {
                val activity = target as AudioPlayerActivity
                val playerListener = activity.playerListener
                // get() blocks until the controller future completes; if it failed, get() throws
                // and none of the setup below happens.
                activity.controller = activity.controllerFuture.get()
                // Any controller the shared view model still holds is stopped, released, detached
                // from the listener and dropped. Exceptions here are only logged, so setup of the
                // new controller continues.
                try {
                    activity.sharedViewModel.apply {
                        if (controller != null) {
                            Log.d("maniAudioTest", "initMediaSession. removing previous controller of view model.")
                            controller?.stop()
                            controller?.release()
                            controller?.removeListener(playerListener)
                            controller = null
                        }
                    }
                } catch (e: Exception) {
                    Log.d("maniAudioTest", "initMediaSession. removing previous controller of view model. error: " + e.message)
                }
                // The listener is attached before prepare() and play(), so it receives the state
                // changes those calls cause. Repeat and shuffle are applied before playback
                // starts.
                activity.controller.addListener(playerListener)
                activity.initPlayer()
                activity.controller.playWhenReady = true
                activity.controller.repeatMode = activity.repeatMode
                activity.controller.shuffleModeEnabled = activity.shuffleEnabled
                activity.controller.prepare()
                activity.controller.play()
                (activity.bind.seekBar as SeekBar).isEnabled = true
                // Storing the new controller in the view model lets the cleanup above find and
                // release it on the next run.
                activity.sharedViewModel.controller = activity.controller
            }

            22 -> {
                val keysMap = target as MarkedKeysMap
                var map: Map<String, String>? = null
                keysMap.queuedWrite.set(null)
                synchronized(keysMap) {
                    // A write happens only while the marked flag is set. The keys are copied under
                    // the reference's own lock into an unmodifiable snapshot, then the flag is
                    // cleared with the same reference, so later runs skip writing until it is
                    // marked again.
                    if (keysMap.markedMap.isMarked) {
                        val reference = keysMap.markedMap.reference
                        synchronized(reference) {
                            map = Collections.unmodifiableMap(HashMap(reference.keys))
                        }
                        keysMap.markedMap.set(keysMap.markedMap.reference, false)
                    }
                }
                // The store write uses the snapshot outside both locks, so the I/O does not hold
                // the map's lock.
                if (map != null) {
                    val metadata = keysMap.metadata
                    metadata.store.writeKeyData(metadata.sessionId, map, keysMap.isInternal)
                }
            }
            23 -> buildTypefaceAndNotify()
            // The stream is passed as nullable, so a null target reaches consume() as null.
            24 -> StreamUtils.consume(target as InputStream?)
            else -> (target as WorkItem).complete()
        }
    }

    /**
     * Returns at once when no callback is registered. Otherwise any result code other than 0
     * throws, which sends the failure to the callback's error path.
     */
    private fun buildTypefaceAndNotify() {
        val loader = target as FontRequestLoader
        synchronized(loader.lock) {
            if (loader.callback == null) {
                return
            }
        }
        try {
            val result = loader.fetchFonts()
            val resultCode: Int = result.resultCode
            if (resultCode == 2) {
                synchronized(loader.lock) {
                }
            }
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val metadataRepo: PlaylistAudioDao
            try {
                // The two trace sections are nested. Each finally block ends one section, so begin
                // and end calls stay paired even when building fails.
                TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface: Typeface? = FontsContractCompat.buildTypeface(
                    loader.context, null, arrayOf(result)
                )
                val buffer: ByteBuffer? = TypefaceCompatUtil.mmap(loader.context, null, result.uri)
                // A null from either the typeface build or the memory map counts as failure and
                // goes to the error path below.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    TraceCompat.beginSection("EmojiCompat.MetadataRepo.create")
                    metadataRepo = PlaylistAudioDao(typeface, MetadataReader.read(buffer))
                } finally {
                    TraceCompat.endSection()
                }
            } finally {
                TraceCompat.endSection()
            }
            // The callback is read again under the lock because it may have been cleared while the
            // font loaded. The result is delivered only if a callback is still set.
            synchronized(loader.lock) {
                val loaderCallback: com.bumptech.glide.c_2? =
                    loader.callback
                if (loaderCallback != null) {
                    loaderCallback.o(metadataRepo)
                }
            }
            loader.cleanUp()
        } catch (throwable: Throwable) {
            synchronized(loader.lock) {
                val loaderCallback: com.bumptech.glide.c_2? =
                    loader.callback
                if (loaderCallback != null) {
                    loaderCallback.n(throwable)
                }
            }
            loader.cleanUp()
        }
    }
}
