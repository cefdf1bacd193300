/*
 * Wraps a coroutine context as a closeable CoroutineScope, so closing it cancels the context's
 * Job, if any, and the coroutines launched under it.
 */
package app.scope

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseableCoroutineScope(private val context: CoroutineContext) : AutoCloseable,
    CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = context

    override fun close() {
        context.cancel()
    }
}
