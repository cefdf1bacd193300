/*
 * Runs one of fifteen unrelated jobs, chosen by the kind code passed in at construction, and casts
 * the single target to the type that job needs. Kinds 0 and 5 wrap a host's task context in a
 * queued job, append it to the runner's pending deque, and start the runner only when no job is
 * current. Kind 4 blocks for the life of its thread on a reference queue. Kind 13 reposts itself
 * every second. Any kind above 13 checks WorkManager constraints before handing the work to a
 * delegate worker.
 */
package app.tasks

import android.text.TextUtils
import android.widget.SeekBar
import androidx.customview.widget.ViewDragHelper
import androidx.viewpager.widget.ViewPager
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.ads.AdLoadTask
import app.ads.NativeAdLoadListener
import app.dispatch2.Callback
import app.cipher.CipherSource
import app.config.ConfigFetcher
import app.continuations.TaskContinuation
import app.debug.DebugState
import app.ids.TaskPairSource
import app.jobs.ContextJob
import app.jobs.QueuedJob
import app.playlists.dao.AudioPlaylistDao
import app.refs.TrackedReference
import app.splash.SplashTaskDispatcher
import app.sync.ViewSyncer
import app.updates.PendingUpdater
import app.work.WorkManagerImpl
import app.work.constraints.WorkConstraintsTracker
import app.workjobs.ContextWorkJob
import app.workjobs.QueuedWorkJob
import app.worktasks.WorkTaskHost
import com.bumptech.glide.RequestManager
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.r_2
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import java.lang.ref.ReferenceQueue
import java.util.ArrayDeque
import java.util.Collections
import java.util.Date

/**
 * Runs one of several unrelated tasks on [target], selected by [kind].
 */
class DispatchRunnable(
    private val target: Any,
    private val kind: Int
): Runnable {
    /**
     * The unchecked-cast suppression covers the casts of the pending deques to ArrayDeque<Any?> in
     * kinds 0 and 5.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch reads target as a different type, so a kind paired with the wrong target
        // fails with a ClassCastException at its first cast.
        when(kind){
            0-> {
                val taskContext = (target as PrimaryTaskHost).taskContext
                val taskAdapter: QueuedJob = ContextJob(taskContext)
                val state = taskContext.runner as DebugState
                // The job's owner is set to the runner state before the job is appended to the
                // tail of that state's pending deque.
                taskAdapter.owner = state
                (state.pending as ArrayDeque<Any?>).add(taskAdapter)
                // runNext is called only when current is null; when a job is already current, the
                // new job just waits in the deque.
                if ((state.current as QueuedJob?) == null) state.runNext()
            }
            1-> (target as CipherSource).getCipherData()
            2-> (target as Callback).onFailure()
            3-> {
                val task = target as AdLoadTask
                val reporter = task.reporter
                // The reporter's status is reset, and then the one shared preset result object is
                // both logged and passed to the task's onResult.
                reporter.setStatus(0)
                val result = NativeAdLoadListener.presetResult
                reporter.log(24, 6, result)
                task.onResult(result)
            }
            4-> {
                val dao = target as AudioPlaylistDao
                // ReferenceQueue.remove blocks until a tracked reference is enqueued, and each one
                // is passed to cleanUp. Only an interrupt ends this loop, and any other exception
                // escapes run.
                while (true) {
                    try {
                        while (true) {
                            dao.cleanUp((dao.referenceQueue as ReferenceQueue<*>).remove() as TrackedReference)
                        }
                    } catch (e: InterruptedException) {
                        // The interrupt flag is restored and the thread ends, as the interrupt
                        // asks.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            // These are the same queuing steps as kind 0, using the work-job types in place of the
            // job types.
            5 -> {
                val taskContext = (target as WorkTaskHost).taskContext
                val taskAdapter: QueuedWorkJob = ContextWorkJob(taskContext)
                val state = taskContext.runner as DebugState
                taskAdapter.owner = state
                (state.pending as ArrayDeque<Any?>).add(taskAdapter)
                if ((state.current as QueuedWorkJob?) == null) state.runNext()
            }
            6 -> (target as ConfigFetcher).run {
                if (canFetch()) {
                    val b = metadata.readBackoff()
                    // If the stored backoff end is still ahead, for example now at 1000 ms with
                    // backoffUntil at 5000 ms, before() is true and only a retry is scheduled.
                    if (Date(clock.currentTimeMillis()).before(b.backoffUntil)) {
                        scheduleRetry()
                    } else {
                        val source = taskSource as TaskPairSource
                        val primaryTask = source.fetchPrimary()
                        val secondaryTask = source.fetchSecondary()
                        // Both fetches start together. Because whenAllComplete succeeds once every
                        // task has finished, whether or not it failed, the continuation always
                        // sees both results.
                        Tasks.whenAllComplete(
                            primaryTask,
                            secondaryTask
                        ).continueWithTask(executor, TaskContinuation(this@run, primaryTask, secondaryTask, 6)).let {
                            // The continuation's task is awaited again with whenAllComplete, so
                            // the SplashTaskDispatcher step runs on executor even if that task
                            // failed.
                            Tasks.whenAllComplete(it).continueWith(executor, SplashTaskDispatcher(this@run, it, 10))
                        }
                    }
                }
            }
            // Drag state 0 is ViewDragHelper's idle state.
            7-> (target as ViewDragHelper).setDragState(0)
            8-> (target as ViewPager).run {
                // Scrolling is marked idle (0) first, and then populate rebuilds the pages around
                // the current item.
                setScrollState(0)
                populate()
            }
            // Glide's RequestManager is a lifecycle listener, so this registers it for its own
            // lifecycle's start, stop and destroy events.
            9 -> (target as RequestManager).run { lifecycle.addListener(this) }
            10 -> (target as MediaView).run {
                removeAllViews()
                // The old ad component API is cleared, then a fresh media view API from the
                // dynamic loader is attached. Only after attaching is it initialized with the same
                // constructor parameters.
                mAdComponentViewApi = null
                mMediaViewApi = DynamicLoaderFactory.makeLoader(mConstructorParams.context).createMediaViewApi()
                attachAdComponentViewApi(mMediaViewApi)
                mMediaViewApi.initialize(mConstructorParams, this)
            }
            11 -> (target as PendingUpdater).run {
                // Pending is cleared before update runs, so it is already false during the update.
                pending = false
                update()
            }
            12 -> {
                synchronized(this) {
                    (target as ViewSyncer).posted = false
                }
                // drain everything still queued
                while (ViewSyncer.pendingQueue.poll() != null) {
                }
                val syncer = target as ViewSyncer
                // While the view is detached, the shared attach listener is removed and added
                // again so it is registered only once, and no processing happens now.
                if (!syncer.view.isAttachedToWindow) {
                    val view = syncer.view
                    val listener = ViewSyncer.attachListener
                    view.removeOnAttachStateChangeListener(listener)
                    syncer.view.addOnAttachStateChangeListener(listener)
                } else {
                    // Running is true only around process, so a nested run during processing calls
                    // rerun instead of entering process a second time.
                    if (syncer.running) {
                        syncer.rerun()
                    } else if (syncer.hasWork()) {
                        syncer.running = true
                        syncer.process()
                        syncer.running = false
                    }
                }
            }
            13 -> (target as AudioPlayerActivity).run {
                val currentPosition = controller.currentPosition
                (bind.seekBar as SeekBar).progress = currentPosition.toInt()
                bind.positionText.text = AudioPlayerActivity.formatTime(currentPosition)
                handler.postDelayed(this@DispatchRunnable, 1000L)
            }
            else -> ((target as ConstraintTrackingWorker)).run {
                // The delegate worker's class name comes from the input data. TextUtils.isEmpty
                // treats both null and empty as missing, and either one fails the work at once.
                val className = inputData.getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                if (TextUtils.isEmpty(className)) {
                    Logger.get().error(ConstraintTrackingWorker.TAG, "No worker to delegate to.")
                    mFuture.set(ListenableWorker.Result.Failure())
                } else {
                    // The worker factory builds the delegate with this worker's own parameters,
                    // and a null delegate also fails the work.
                    mDelegate = workerFactory.createWorkerWithDefaultFallback(applicationContext, className!!, mWorkerParameters)
                    if (mDelegate == null) {
                        Logger.get().debug(ConstraintTrackingWorker.TAG, "No worker to delegate to.")
                        mFuture.set(ListenableWorker.Result.Failure())
                    } else {
                        // The work spec is looked up by this worker's id. Without it there are no
                        // constraints to track, so the work fails.
                        val objA = WorkManagerImpl.getInstance(applicationContext).workDatabase.workSpecDao().getWorkSpec(id.toString())
                        if (objA == null) {
                            mFuture.set(ListenableWorker.Result.Failure())
                        } else {
                            // The tracker watches only this one spec, and the delegate starts only
                            // if all of its constraints hold right now.
                            val workConstraintsTracker = WorkConstraintsTracker(applicationContext, taskExecutor, this)
                            workConstraintsTracker.replace(Collections.singletonList(objA))
                            if (workConstraintsTracker.areAllConstraintsMet(id.toString())) {
                                Logger.get().debug(ConstraintTrackingWorker.TAG, "Constraints met for delegate " + className)
                                try {
                                    val innerFuture = mDelegate.startWork()
                                    // A listener built by r_2 is attached to the delegate's future
                                    // and runs on the background executor.
                                    innerFuture.addListener(r_2(15, this, innerFuture, false), backgroundExecutor)
                                } catch (th: Throwable) {
                                    val logger = Logger.get()
                                    val tag = ConstraintTrackingWorker.TAG
                                    logger.debug(tag, "Delegated worker " + className + " threw exception in startWork.", th)
                                    // Under mLock, an exception from startWork becomes Retry if
                                    // the constraints have been flagged unmet, and Failure
                                    // otherwise.
                                    synchronized(mLock) {
                                        if (mAreConstraintsUnmet) {
                                            Logger.get().debug(tag, "Constraints were unmet, Retrying.")
                                            mFuture.set(ListenableWorker.Result.Retry())
                                        } else {
                                            mFuture.set(ListenableWorker.Result.Failure())
                                        }
                                        Unit
                                    }
                                }
                            } else {
                                Logger.get().debug(ConstraintTrackingWorker.TAG, "Constraints not met for delegate " + className + ". Requesting retry.")
                                mFuture.set(ListenableWorker.Result.Retry())
                                Unit
                            }
                        }
                    }
                }
            }
        }
    }
}
