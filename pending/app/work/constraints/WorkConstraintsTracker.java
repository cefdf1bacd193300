/*
 * Decides whether a piece of work may run by checking seven constraint handlers, each fed by a
 * tracker from TrackerRegistry for charging, battery level, storage or network state; four of the
 * handlers share the network tracker. replace installs a new set of work into every handler and
 * registers this object as their listener. areConstraintsMet asks each handler whether it
 * currently blocks a given work id. reset clears the handlers' work and unhooks them from their
 * trackers. All three methods synchronize on lock, so a check never sees the handlers partway
 * through a replace or reset.
 */
package app.work.constraints;

import android.content.Context;

import androidx.work.p;

import java.util.ArrayList;

import controllers.ConstraintHandler;
import controllers.ConstraintListener;
import controllers.NetworkStateHandler;
import controllers.NetworkTypeHandler;
import controllers.TrackedConstraintHandler;
import executor.TaskExecutor;
import trackers.BatteryLevelTracker;
import trackers.ChargingTracker;
import trackers.NetworkTracker;
import trackers.StorageTracker;
import trackers.TrackerRegistry;

public final class WorkConstraintsTracker implements ConstraintListener {
    public static final String TAG = p.g("WorkConstraintsTracker");
    public final ConstraintsCallback callback;
    public final ConstraintHandler[] constraintControllers;
    public final Object lock;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, ConstraintsCallback callback) {
        Context applicationContext = context.getApplicationContext();
        this.callback = callback;
        // The order of this array sets the scan order in areConstraintsMet, and so decides which
        // handler is named in the log when several block the same work.
        this.constraintControllers = new ConstraintHandler[]{
                new TrackedConstraintHandler((ChargingTracker) TrackerRegistry.get(applicationContext, taskExecutor).chargingTracker, 0),
                new TrackedConstraintHandler((BatteryLevelTracker) TrackerRegistry.get(applicationContext, taskExecutor).batteryTracker, 1),
                new TrackedConstraintHandler((StorageTracker) TrackerRegistry.get(applicationContext, taskExecutor).storageTracker, 4),
                new TrackedConstraintHandler((NetworkTracker) TrackerRegistry.get(applicationContext, taskExecutor).networkTracker, 2),
                new TrackedConstraintHandler((NetworkTracker) TrackerRegistry.get(applicationContext, taskExecutor).networkTracker, 3),
                new NetworkTypeHandler((NetworkTracker) TrackerRegistry.get(applicationContext, taskExecutor).networkTracker),
                new NetworkStateHandler((NetworkTracker) TrackerRegistry.get(applicationContext, taskExecutor).networkTracker)};
        this.lock = new Object();
    }

    // Returns false as soon as one handler reports the work as constrained.
    public final boolean areConstraintsMet(String workId) {
        ConstraintHandler handler;
        synchronized (this.lock) {
            ConstraintHandler[] handlers = this.constraintControllers;
            int length = handlers.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    handler = null;
                    break;
                }
                handler = handlers[index];
                Object value = handler.currentValue;
                if (value != null && handler.isConstrained(value) && handler.workIds.contains(workId)) {
                    break;
                }
                index++;
            }
            if (handler != null) {
                p.e().b(TAG, "Work " + workId + " constrained by " + handler.getClass().getSimpleName());
                return false;
            }
            return true;
        }
    }

    /**
     * Works in three passes: detach this tracker from every handler that has a listener, let each
     * handler take the new work from iterable, then attach this tracker again. Because detaching
     * finishes first, no handler has this tracker as its listener while replace runs; each attach
     * call hands over the handler's current value along with the listener.
     */
    public final void replace(Iterable iterable) {
        synchronized (this.lock) {
            // updateListener is called only when a listener is actually removed, so handlers that
            // are already detached are left untouched.
            for (ConstraintHandler handler : this.constraintControllers) {
                if (handler.listener != null) {
                    handler.listener = null;
                    handler.updateListener(null, handler.currentValue);
                }
            }
            for (ConstraintHandler handler2 : this.constraintControllers) {
                handler2.replace(iterable);
            }
            for (ConstraintHandler handler3 : this.constraintControllers) {
                // Guarded the same way, so a handler already pointing at this tracker is not
                // registered twice.
                if (handler3.listener != this) {
                    handler3.listener = this;
                    handler3.updateListener(this, handler3.currentValue);
                }
            }
        }
    }

    /**
     * Only handlers holding work are cleared and removed from their tracker; handlers with an
     * empty list are skipped, so removeListener is not called for them. No handler's listener
     * field is changed here.
     */
    public final void reset() {
        synchronized (this.lock) {
            for (ConstraintHandler handler : this.constraintControllers) {
                ArrayList workIds = handler.workIds;
                if (!workIds.isEmpty()) {
                    workIds.clear();
                    handler.tracker.removeListener(handler);
                }
            }
        }
    }
}
