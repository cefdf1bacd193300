/*
 * Lets a single element act as a whole context of its own by handing folding, lookup, removal and
 * combining to SupportBase helpers, with this element as the subject.
 */
package coroutinecontext

import app.util.support.SupportBase

// 各方法都交给 SupportBase 中的默认实现
abstract class AbstractCoroutineElement(
    override val key: CoroutineKey<*>
) : CoroutineElement {

    override fun <R> fold(initial: R, operation: (R, CoroutineElement) -> R): R =
        SupportBase.foldContext(this, initial, operation)

    override operator fun <E : CoroutineElement> get(key: CoroutineKey<E>): E? =
        SupportBase.getElement(this, key)

    override fun minusKey(key: CoroutineKey<*>): CoroutineContextRef =
        SupportBase.minusKey(this, key)

    /**
     * Argument order differs here: the other context is passed first and this element second,
     * while the other delegations pass this element first.
     */
    override fun plus(context: CoroutineContextRef): CoroutineContextRef =
        SupportBase.plusContext(context, this)
}
