/*
 * Copies each rollout assignment into a RolloutRecord and stores the list on the controller's
 * BufferHolder. When that store reports true, it reads the stored list back and submits a q_2 task
 * to the background worker. Both steps run inside one synchronized block. The controller's
 * executor must be a BufferHolder and its sessionDir a CrashlyticsWorkers, or the casts throw
 * ClassCastException.
 */
package crashlytics

import android.util.Log
import app.crash.MediaLibrary
import app.imagebuffer.BufferHolder
import com.vungle.ads.internal.util.q_2
import app.serialization2.RolloutRecord
import rollouts.RolloutAssignment
import rollouts.RolloutsState
import workers.CrashlyticsWorkers

class RolloutStateUpdater(val controller: MediaLibrary) {

    fun updateRolloutState(rolloutsState: RolloutsState) {
        // Every element is cast and copied before the lock is taken, so an element that is not a
        // RolloutAssignment throws here and nothing is stored. A 300-character value is cut to its
        // first 256 characters.
        val rollouts = rolloutsState.rolloutAssignments.map { element ->
            val assignment = element as RolloutAssignment
            val value = assignment.parameterValue
            RolloutRecord(
                assignment.rolloutId,
                assignment.parameterKey,
                // Parameter values are capped at 256 characters.
                if (value.length > 256) value.substring(0, 256) else value,
                assignment.variantId,
                assignment.templateVersion,
            )
        }

        val executor = controller.executor as BufferHolder
        // Holding the executor's monitor keeps the set, the read-back and the submit together as
        // one step against other code that locks the same object.
        synchronized(executor) {
            if ((controller.executor as BufferHolder).setAssignments(rollouts)) {
                val updated = (controller.executor as BufferHolder).getAssignments()
                val worker = controller.sessionDir as CrashlyticsWorkers
                // The task gets the list as read back from the holder, not the local copy passed
                // in.
                worker.backgroundWorker.submit(q_2(controller, updated, 9))
            }
        }

        // The message is logged only when the FirebaseCrashlytics tag is loggable at DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null)
        }
    }
}
