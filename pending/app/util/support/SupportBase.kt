/*
 * Gives subclasses a type code that can switch their identity behaviour, text-field hooks to
 * implement, and one helper that queues a work request. The companion holds stateless checks that
 * throw when an ad session, argument or string breaks a precondition. It also has small helpers
 * for single coroutine context elements, executor adaptation and a private preferences file. None
 * of these companion functions touch instance state, so they may be called in any order.
 */
package app.util.support

import adsession.AdSession
import adsession.Owner
import android.content.Context
import android.content.SharedPreferences
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.TransformationMethod
import androidx.work.Logger
import androidx.work.WorkRequest
import com.google.common.util.concurrent.B_2
import com.google.common.util.concurrent.ListeningExecutorService
import com.google.common.util.concurrent.y_2
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import taskexecutor.WorkTaskExecutor
import workmanager.WorkContinuationImpl
import workmanager.WorkManagerImpl
import workutils.EnqueueRunnable

/**
 * type selects behaviour in hashCode and toString; only the value 4 changes anything in this
 * class.
 */
abstract class SupportBase(val type: Int) {
    abstract fun isSingleLine(): Boolean
    abstract fun applyInputFilters(filters: Array<out InputFilter>): Array<out InputFilter>?
    abstract fun applyTransformation(method: TransformationMethod?): TransformationMethod?
    abstract fun setAllCaps(value: Boolean)
    abstract fun setSingleLine(value: Boolean)

    /**
     * Wraps the single request in a WorkContinuationImpl. Unless that continuation already reports
     * itself enqueued, it hands an EnqueueRunnable to the task executor's background thread, so
     * the caller returns before any enqueue work runs.
     */
    fun enqueue(work: WorkRequest) {
        val list = listOf(work)
        // Only ever called on the work manager implementation.
        val workManager = this as WorkManagerImpl
        if (list.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        val continuation = WorkContinuationImpl(workManager, list)
        if (!continuation.isEnqueued) {
            val runnable = EnqueueRunnable(continuation)
            (workManager.taskExecutor as WorkTaskExecutor).executeOnBackgroundThread(runnable)
        } else {
            // This branch schedules nothing; it only builds a message listing the continuation's
            // ids, comma separated.
            val message = "Already enqueued work ids (" + TextUtils.join(", ", continuation.ids) + ")"
            Logger.get().h(WorkContinuationImpl.TAG, message)
        }
    }

    /**
     * With type 4, hashing follows toString, which returns the class's simple name, so two
     * instances of the same class hash alike; other types keep the inherited hashing.
     */
    override fun hashCode(): Int {
        return when (type) {
            4 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (type) {
            4 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun requireStarted(session: AdSession) {
            if (!session.isStarted) {
                throw IllegalStateException("AdSession is not started")
            }
            requireNotFinished(session)
        }

        @JvmStatic
        fun requireNonNullArgument(value: Any?, message: String) {
            if (value == null) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun requireNotEmpty(value: String?, message: String) {
            if (TextUtils.isEmpty(value)) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun requireNotFinished(session: AdSession) {
            if (session.isFinished) {
                throw IllegalStateException("AdSession is finished")
            }
        }

        @JvmStatic
        fun requireNonNegative(value: Long, name: String) {
            if (value < 0) {
                throw IllegalArgumentException("$name ($value) must be >= 0")
            }
        }

        @JvmStatic
        fun requireNonNull(value: Any?, name: String) {
            if (value == null) {
                throw NullPointerException(name)
            }
        }

        @JvmStatic
        fun requireNotNativeImpression(session: AdSession) {
            if (Owner.NATIVE != session.configuration.impressionOwner) {
                throw IllegalStateException("Impression event is not expected from the Native AdSession")
            }
        }

        @JvmStatic
        fun firstNonNull(first: Any?, second: Any?): Any {
            return if (first != null) {
                first
            } else if (second != null) {
                second
            } else {
                throw NullPointerException("Both parameters are null")
            }
        }

        @JvmStatic
        fun foldElement(
            element: CoroutineContext.Element,
            initial: Any?,
            operation: (Any?, CoroutineContext.Element) -> Any?
        ): Any? {
            return operation(initial, element)
        }

        @JvmStatic
        fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            return if (element.key == key) element else null
        }

        @JvmStatic
        fun getMessagingPreferences(context: Context): SharedPreferences {
            val applicationContext = context.applicationContext
            return (applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun listeningExecutor(service: ExecutorService): ListeningExecutorService {
            return if (service is ListeningExecutorService) {
                service
            } else if (service is ScheduledExecutorService) {
                B_2(service as ScheduledExecutorService)
            } else {
                y_2(service)
            }
        }

        /**
         * Removing the element's own key leaves EmptyCoroutineContext; any other key leaves the
         * element unchanged.
         */
        @JvmStatic
        fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            return if (element.key == key) EmptyCoroutineContext else element
        }

        @JvmStatic
        fun plusContext(context: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
            return if (context !== EmptyCoroutineContext) {
                context.fold<CoroutineContext>(element) { acc, next -> acc + next }
            } else {
                element
            }
        }
    }
}
