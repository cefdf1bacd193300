/*
 * Maps many library callback interfaces onto one class whose behaviour is chosen by the kind
 * number given at construction, with target holding the object each callback works on. Every
 * method casts target, and often its argument, to the type its branch expects, so a pairing of
 * kind and target that does not match fails with ClassCastException only when the callback fires.
 * The event store methods form a chain: kind 4 counts and deletes expired events and feeds each
 * count row to a kind 7 instance, kind 3 reads dropped-event totals into a metrics builder, and
 * kind 5 clears those totals after an upload. The remaining methods forward to library helpers,
 * turn a registration bundle into a token, or notify player listeners.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.mp4.Track
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import app.consent.ConsentError
import app.consent.ConsentUpdateFailureListener
import app.dispatch2.Callback
import app.dispatch2.CallbackOwner
import app.encoding.PayloadTransformer
import app.eventstore.CursorFunction
import app.eventstore.EventDatabase
import app.lambdas.StoreAction
import app.logmetrics.DropReason
import app.mapping.MappingFunction
import app.messaging.ServiceBindRequest
import app.messaging.WakefulIntents
import app.metrics.MetricsBuilder
import app.reporting.DroppedEventsReader
import app.scheduling.MetricsUploader
import app.scheduling.WorkInitializer
import app.sessions.SessionEvent
import app.sessions.SessionEvents
import app.subtitles.CueSink
import app.sync.CriticalSection
import app.text.TextCharsets
import app.transport.DeliveryContext
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.navigation.NavigationBarView
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.splash.SplashFragment
import java.io.IOException
import java.util.concurrent.ScheduledFuture
import com.google.android.exoplayer2.SimpleBasePlayer as ExoSimpleBasePlayer
import com.google.android.exoplayer2.util.FlagSet as ExoFlagSet
import com.google.android.exoplayer2.util.ListenerSet as ExoListenerSet
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

/**
 * Routes callbacks from external API types to project contracts.
 * [kind] selects which body runs where one callback method serves several uses.
 */
// Rest of app.navigation.CallbackDispatcher (src/main/java/app/navigation/CallbackDispatcher.kt):
// the roles that copy library internals (tasks, transport, media3, exoplayer2, okhttp); they join
// the class once their types build.
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : NavigationBarView.OnItemSelectedListener,
    ConsentUpdateFailureListener,
    CriticalSection<Any?>,
    CursorFunction<Any?, Any?>,
    Continuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    EventListener.Factory,
    SuccessContinuation<Any?, Any?>,
    PayloadTransformer<Any?, Any?>,
    Interpolator,
    InputConnectionCompat.OnCommitContentListener,
    ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    BinarySearchSeeker.SeekTimestampConverter,
    MappingFunction<Any?, Any?>,
    Consumer<Any?>,
    ExoListenerSet.Event<Any?>,
    ExoListenerSet.IterationFinishedEvent<Any?> {

    /**
     * This form wraps the callback with kind 2.
     */
    constructor(callback: Callback, owner: CallbackOwner) : this(callback, 2)

    /**
     * Kind 9 completes the wakeful intent and 10 resolves the bind request with null. Any other
     * kind cancels target as a ScheduledFuture without interrupting it if it is already running.
     */
    override fun onComplete(task: Task<Any?>) {
        // The task is never read. Only kind and target decide what happens, so a failed task is
        // handled exactly like a successful one.
        when (kind) {
            9 -> WakefulIntents.complete(target as Intent)
            10 -> (target as ServiceBindRequest).taskSource.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * Kind 7 is the row reader that kind 4 in execute gives to withCursor. Kind 14 turns a session
     * event into bytes. Any other kind passes the track to the extractor's modifyTrack and returns
     * its result.
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            7 -> {
                // Each row holds the count of expired events for one transport.
                val cursor = input as Cursor
                val db = target as EventDatabase
                // moveToNext starts before the first row, so each row is visited once and an empty
                // result records nothing.
                while (cursor.moveToNext()) {
                    db.recordDroppedEvent(
                        cursor.getInt(0),
                        DropReason.MESSAGE_TOO_OLD,
                        cursor.getString(1),
                    )
                }
                // Kind 4 ignores what withCursor returns, so null is enough.
                return null
            }
            // The encoder produces a string that is then converted with TextCharsets.ENCODING. The
            // debug log is written between those two steps, and its text is the same for every
            // event.
            14 -> return SessionEvents.SESSION_EVENT_ENCODER.encode(input as SessionEvent)
                .also { Log.d("EventGDTLogger", "Session Event Type: SESSION_START") }
                .toByteArray(TextCharsets.ENCODING)
            else -> return (target as FragmentedMp4Extractor).modifyTrack(input as Track)
        }
    }

    /**
     * execute runs as a critical section. Kinds 3, 4 and 5 each open their own transaction on the
     * event database, and any other kind schedules delivery contexts.
     */
    @Suppress("UNCHECKED_CAST")
    override fun execute(): Any? {
        when (kind) {
            // The builder starts with an empty source list, no time window, no global metrics and
            // an empty namespace. DroppedEventsReader fills it from the rows.
            3 -> {
                val store = target as EventDatabase
                val builder = MetricsBuilder()
                builder.timeWindow = null
                builder.sourceMetrics = ArrayList()
                builder.globalMetrics = null
                builder.appNamespace = ""
                // droppedCounts starts empty and is handed to DroppedEventsReader together with
                // the builder, so the reader can gather row values in it while it fills the
                // builder.
                val droppedCounts = HashMap<Any?, Any?>()
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    // The query has no placeholders, so an empty argument array is passed.
                    // Whatever the reader produces from the cursor is what this branch returns.
                    val metrics = EventDatabase.withCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>(),
                        ),
                        DroppedEventsReader(store, droppedCounts, builder, 3),
                    )
                    // This is reached only if reading the cursor did not throw. The finally block
                    // always ends the transaction.
                    database.setTransactionSuccessful()
                    return metrics
                } finally {
                    database.endTransaction()
                }
            }
            4 -> {
                // Deletes events older than the clean-up age after recording them as dropped.
                val store = target as EventDatabase
                // With a clock of 90,000,000 and a clean-up age of 86,400,000, the cutoff is
                // 3,600,000. Only events stamped earlier than that are counted and deleted.
                val cutoff = store.clock.getTime() - store.config.eventCleanUpAge
                // The cutoff is fixed before the transaction begins, so both statements below use
                // one value even if the clock moves meanwhile.
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    // The cutoff goes in as a string bind argument, and the same array serves the
                    // count and the delete.
                    val args = arrayOf(cutoff.toString())
                    // Counting must come before the delete and share its transaction and its args,
                    // so the recorded drops match exactly the rows removed. Swapped, the count
                    // would find nothing.
                    EventDatabase.withCursor(
                        database.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args,
                        ),
                        CallbackDispatcher(store, 7),
                    )
                    // Only rows strictly below the cutoff are removed. An event stamped exactly at
                    // the cutoff stays.
                    val deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    // Returns the number of deleted event rows.
                    return deleted
                } finally {
                    database.endTransaction()
                }
            }
            // Kind 5 takes the uploader as target. Its metricsStore must be an EventDatabase, or
            // the cast throws before any transaction starts.
            5 -> {
                val store = (target as MetricsUploader).metricsStore as EventDatabase
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    // Clearing the dropped counts and stamping the upload time commit together. If
                    // either statement throws, the transaction ends unsuccessful and neither
                    // applies.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The current time is read once and joined into the SQL text as a number, so
                    // this statement takes no bind arguments.
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                // Any kind other than 3, 4 and 5 takes target as a WorkInitializer and reads its
                // store and scheduler.
                val initializer = target as WorkInitializer
                // The contexts are collected inside a store transaction. Scheduling happens only
                // after that transaction has returned.
                for (deliveryContext in (initializer.store as EventDatabase).inTransaction(StoreAction(6)) as Iterable<DeliveryContext>) {
                    // Each context is scheduled separately with the same arguments. An empty
                    // result schedules nothing.
                    initializer.scheduler.schedule(deliveryContext, 1, false)
                }
                return null
            }
        }
    }

    /**
     * The input is ignored, and the task completes at once with target.
     */
    override fun then(input: Any?): Task<Any?> {
        // Tasks.forResult returns a task that is already complete, so anything chained on it runs
        // without waiting.
        return Tasks.forResult(target)
    }

    /**
     * Turns the bundle from a finished task into a token string or an IOException. Example:
     * registration_id abc gives abc even if error is also set. No registration_id with
     * unregistered x gives x. A null bundle throws SERVICE_NOT_AVAILABLE.
     */
    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? {
        // getResult rethrows an IOException failure as is. A null result is treated as
        // SERVICE_NOT_AVAILABLE.
        val bundle = task.getResult(IOException::class.java) as Bundle? ?: throw IOException(SERVICE_NOT_AVAILABLE)
        // registration_id takes precedence. The unregistered value is returned only when
        // registration_id is absent.
        val token = bundle.getString("registration_id") ?: bundle.getString("unregistered")
        // Both token keys are checked before error, so a bundle holding a token and an error still
        // succeeds.
        if (token != null) return token
        val error = bundle.getString("error")
        // "RST" becomes INSTANCE_ID_RESET, and any other error string becomes the message. A
        // bundle with none of these keys is logged with a stack trace and treated as unavailable.
        if ("RST" == error) throw IOException("INSTANCE_ID_RESET")
        // Example: error TIMEOUT throws an IOException whose message is TIMEOUT.
        if (error != null) throw IOException(error)
        // The Throwable is created only to attach the current stack to the warning. It is never
        // thrown.
        Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
        throw IOException(SERVICE_NOT_AVAILABLE)
    }

    /**
     * target must be an EventListener. It is passed with the call to Util.b, and the result is the
     * listener for this call.
     */
    override fun create(call: Call): EventListener = Util.b(target as EventListener, call)

    /**
     * Maps a time in microseconds to a FLAC sample number, the target space the binary search
     * seeks in.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long = (target as FlacStreamMetadata).getSampleNumber(timeUs)

    /**
     * target must be a String. It is passed with input to Transition.d, whose result is returned
     * as the interpolated value.
     */
    override fun getInterpolation(input: Float): Float = Transition.d(target as String, input)

    /**
     * Kind 24 routes the cues to the extractor. Any other kind adds them to target as a CueSink.
     */
    override fun accept(extra: Any?) {
        when (kind) {
            // In both branches extra must be CuesWithTiming, or the cast throws before any cues
            // are handled.
            24 -> SubtitleExtractor.a(target as SubtitleExtractor, extra as CuesWithTiming)
            else -> (target as CueSink).addCues(extra as CuesWithTiming)
        }
    }


    /**
     * The unchecked cast only retypes the list returned by DefaultTrackSelector to fit the
     * factory's generic signature.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupport: IntArray): List<Nothing> =
        DefaultTrackSelector.a(
            target as DefaultTrackSelector.Parameters,
            rendererIndex,
            trackGroup,
            formatSupport,
        ) as List<Nothing>

    /**
     * target must be a RandomTrackSelection.Factory. It is passed with the definition to the
     * static helper a, whose selection is returned.
     */
    override fun createAdaptiveTrackSelection(trackSelectionDefinition: ExoTrackSelection.Definition): ExoTrackSelection =
        RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, trackSelectionDefinition)

    /**
     * target must be the View that owns the input connection. The Boolean from
     * InputConnectionCompat.a is returned unchanged.
     */
    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean = InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)

    /**
     * Kinds 17 and 18 expect media3 types. Kind 27 and any other kind expect exoplayer2 types. A
     * target or listener of the wrong type makes the cast throw.
     */
    override fun invoke(extra: Any?) {
        when (kind) {
            // Kinds 17 and 18 pass the stored tracks or metadata, with the listener, to static
            // helpers on the media3 SimpleBasePlayer.
            17 -> SimpleBasePlayer.d(target as Tracks, extra as Player.Listener)
            18 -> SimpleBasePlayer.F(target as MediaMetadata, extra as Player.Listener)
            27 -> ExoSimpleBasePlayer.b0(
                target as com.google.android.exoplayer2.Tracks,
                extra as com.google.android.exoplayer2.Player.Listener
            )
            else -> ExoSimpleBasePlayer.W(
                target as com.google.android.exoplayer2.MediaMetadata,
                extra as com.google.android.exoplayer2.Player.Listener
            )
        }
    }

    /**
     * The two overloads differ only by FlagSet type, media3 here and exoplayer2 below.
     */
    override fun invoke(extra: Any?, flags: FlagSet) {
        // target must be the media3 SimpleBasePlayer. The listener and flags go to its static
        // helper s.
        SimpleBasePlayer.s(target as SimpleBasePlayer, extra as Player.Listener, flags)
    }

    override fun invoke(extra: Any?, flags: ExoFlagSet) {
        // The same forwarding applies to the exoplayer2 player type.
        ExoSimpleBasePlayer.j0(target as ExoSimpleBasePlayer, extra as com.google.android.exoplayer2.Player.Listener, flags)
    }

    companion object {
        /**
         * This is the IOException message both for a null bundle and for a bundle with none of the
         * expected keys, so callers see one message for both cases.
         */
        const val SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE"
    }
}
