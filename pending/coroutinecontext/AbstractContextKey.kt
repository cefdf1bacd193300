/*
 * Lets a key stand in for a base key: an element matches if asked for by this key or by the root
 * of its base-key chain, and it is narrowed to E by the supplied cast function.
 */
package coroutinecontext

//这个抽象类需要在构造器中接收一个 baseKey 和一个safeCast实例，safeCast的作用是将任意具体的 Element 安全转换到 E。
abstract class AbstractContextKey<out E : CoroutineElement>(
    baseKey: CoroutineKey<E>,
    private val safeCast: (element: CoroutineElement) -> E?
) : CoroutineKey<E> {
    /**
     * Unwrapping one level is enough because every AbstractContextKey already stores its own
     * resolved root, so nested chains collapse to the first non-abstract key.
     */
    private val topmostKey: CoroutineKey<*> =
        //baseKey也有可能是AbstractContextKey类型，此时需要展开，拿到它的topmostKey。
        (baseKey as? AbstractContextKey<*>)?.topmostKey ?: baseKey

    //判断给定key是否为当前持有的topmostKey或者自身
    internal fun isSubKey(key: CoroutineKey<*>): Boolean =
        key === this || topmostKey === key

    //用 safeCast 把元素安全地转换成泛型E
    internal fun tryCast(element: CoroutineElement): E? = safeCast(element)
}
