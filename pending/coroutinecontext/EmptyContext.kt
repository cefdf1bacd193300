/*
 * Represents a context with no elements: folds return the initial value, lookups find nothing,
 * removal changes nothing, and adding another context returns that context itself.
 */
package coroutinecontext

import java.io.Serializable

internal object EmptyContext : CoroutineContextRef, Serializable {

    override fun <R> fold(initial: R, operation: (R, CoroutineElement) -> R): R = initial

    override fun <E : CoroutineElement> get(key: CoroutineKey<E>): E? = null

    override fun minusKey(key: CoroutineKey<*>): CoroutineContextRef = this

    override fun plus(context: CoroutineContextRef): CoroutineContextRef = context

    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}
