/*
 * Implements the measurement calls by running each one as a coroutine on the Default dispatcher
 * and turning the resulting Deferred into a future through toFuture. Every call reads the same
 * MeasurementService, stored once in measurementService, and no other state is kept between calls.
 */
package measurement

import adservices.DeletionRequest
import adservices.MeasurementService
import adservices.WebSourceRequest
import adservices.WebTriggerRequest
import android.net.Uri
import android.view.InputEvent
import com.google.common.util.concurrent.w_2
import futures.toFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class MeasurementManagerImpl(service: MeasurementService) : MeasurementManager() {

    // To get Api Status
    override fun getApiStatus(): w_2 {
        // A new scope with no parent Job is built for each call, so the work is tied to no
        // lifecycle held by this object. An exception from the service is captured in the Deferred
        // rather than thrown at this point.
        val scope = CoroutineScope(Dispatchers.Default)
        return toFuture(scope.async {
            measurementService.getMeasurementApiStatus()
        })
    }

    // To register source
    override fun registerSource(
        attributionSource: Uri, inputEvent: InputEvent?
    ): w_2 {
        val scope = CoroutineScope(Dispatchers.Default)
        // Same pattern as getApiStatus; a null inputEvent is passed through to the service
        // unchanged.
        return toFuture(scope.async {
            measurementService.registerSource(attributionSource, inputEvent)
        })
    }

    // To register Trigger
    override fun registerTrigger(trigger: Uri): w_2 {
        val scope = CoroutineScope(Dispatchers.Default)
        return toFuture(scope.async {
            measurementService.registerTrigger(trigger)
        })
    }

    // To register web source
    fun registerWebSource(
        webSourceRequest: WebSourceRequest
    ): w_2? {
        throw NullPointerException()
    }

    // To register web trigger
    fun registerWebTrigger(
        webTriggerRequest: WebTriggerRequest
    ): w_2? {
        throw NullPointerException()
    }

    // To delete records
    fun deleteRecords(
        deletionRequest: DeletionRequest
    ): w_2? {
        throw NullPointerException()
    }

    /**
     * Set from the constructor argument; the coroutine bodies read it only when they run, which is
     * after construction.
     */
    val measurementService: MeasurementService =
        service
}
