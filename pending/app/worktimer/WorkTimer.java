/*
 * Keeps one pending timeout per work-spec id. startTimer clears any old entry, stores a
 * WorkTimerRunnable and a listener under the id, and schedules the runnable on a single-thread
 * scheduler. stopTimer drops both entries. Both methods change the maps only while holding lock.
 */
package app.worktimer;

import androidx.work.p;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class WorkTimer {

    public static final String TAG = p.g("WorkTimer");
    public final ScheduledExecutorService scheduler;
    public final HashMap listeners;
    public final Object lock;
    public final HashMap timeouts;

    public WorkTimer() {
        TimerThreadFactory threadFactory = new TimerThreadFactory();
        threadFactory.kind = 0;
        timeouts = new HashMap();
        listeners = new HashMap();
        lock = new Object();
        scheduler = Executors.newSingleThreadScheduledExecutor(threadFactory);
    }

    public final void startTimer(String workSpecId, BannerAdHolder listener) {
        synchronized (lock) {
            p.e().b(TAG, "Starting timer for " + workSpecId);
            // Clears an earlier entry for the same id first. synchronized is reentrant, so this
            // nested call does not block on the lock already held.
            stopTimer(workSpecId);
            WorkTimerRunnable command = new WorkTimerRunnable(this, workSpecId);
            timeouts.put(workSpecId, command);
            listeners.put(workSpecId, listener);
            // Fires after ten minutes.
            scheduler.schedule(command, 600000L, TimeUnit.MILLISECONDS);
        }
    }

    public final void stopTimer(String workSpecId) {
        synchronized (lock) {
            // The listener is removed only when a runnable was stored, so an unknown id changes
            // nothing.
            WorkTimerRunnable removed = (WorkTimerRunnable) timeouts.remove(workSpecId);
            if (removed != null) {
                p.e().b(TAG, "Stopping timer for " + workSpecId);
                listeners.remove(workSpecId);
            }
        }
    }
}
