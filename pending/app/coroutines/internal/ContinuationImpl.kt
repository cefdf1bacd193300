/*
 * Supplies a continuation's coroutine context, taken from its completion or passed in, and caches
 * its interceptor-wrapped form. intercepted() builds that form once. releaseIntercepted() hands
 * any wrapper back to the interceptor and stores UninterceptedMarker.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ContinuationImpl : BaseContinuation {

    constructor(completion: Continuation<Any?>?) : super(completion) {
        _context = completion?.context
    }

    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(
        completion
    ) {
        _context = context
    }

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * Throws when _context is null, for example after the first constructor received a null
     * completion.
     */
    override val context: CoroutineContext
        get() = _context!!

    /**
     * On the first call this asks the context's interceptor to wrap this continuation, or uses
     * this continuation itself, and caches the result.
     */
    fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this)
                ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // There is nothing to release when no wrapper was made or the interceptor returned this
        // object unchanged.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = UninterceptedMarker
    }

    private val _context: CoroutineContext?
}
