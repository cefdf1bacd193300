/*
 * Holds a context as a left-leaning chain in which each node pairs the earlier context with one
 * newer element, ending in a plain element on the far left. Lookups walk from the newest element
 * leftward, and folds visit elements from the oldest. The plus method removes any element with the
 * same key before appending, and it moves the element found under ContinuationInterceptorKey back
 * to the outermost node, so lookups reach it first.
 */
package coroutinecontext

import java.io.Serializable

//CombinedContext的理解：
//可以把元素抽象成一个个的节点，每个节点内部持有2个变量，一个变量是指向它的前一个节点，另一个是指向自己的节点值/数据。
//节点之间形成链表。当我们拿到最后一个节点时，也就是拿到了整个链表！
//我们通过plus来把当前节点与之后的节点继续连接起来！
internal class CombinedContext(
    private val left: CoroutineContextRef,
    private val element: CoroutineElement
) : CoroutineContextRef, Serializable {

    // 链表结构比较A-B-C-D,要注意从D开始倒着逐个节点比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false

        fun size(cc: CombinedContext): Int {
            // Starts at 2 because a node has its own element plus at least one on its left; for
            // ((A,B),C) one more left node is found, giving 3.
            var size = 2
            var cur = cc
            // 沿着left向前遍历，每多一个CombinedContext节点size加一
            while (true) {
                cur = cur.left as? CombinedContext ?: break
                size++
            }
            return size
        }
        // 节点数不同则不相等
        if (size(this) != size(other)) {
            return false
        }

        // Order is not compared: equal counts, plus every element of this being found in other by
        // key, is taken as equality.
        return contains(other)
    }

    // 从当前节点开始向左遍历，检查 cc 中是否都有相同的元素
    private fun contains(cc: CombinedContext): Boolean {
        var node = this
        while (true) {
            if (cc.get(node.element.key) != node.element) {
                return false
            }
            // The loop stops at the oldest node without having checked its left, which the lookup
            // below covers.
            node = node.left as? CombinedContext ?: break
        }
        // 最左侧的left是一个Element
        val last = node.left as CoroutineElement
        return cc.get(last.key) == last
    }


    // 当前节点的hashCode，与左节点的hashCode相加
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    /**
     * Because left folds first, elements reach operation oldest first: for (A,B) the result is
     * operation(operation(initial, A), B).
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineElement) -> R): R =
        operation(left.fold(initial, operation), element) // 左侧优先


    // 最后一节点的左侧可能有节点有也可能没有
    override operator fun <E : CoroutineElement> get(key: CoroutineKey<E>): E? {
        var cur = this
        while (true) {
            // The first hit walking from newest to oldest is returned, so a newer element shadows
            // an older one under the same key.
            cur.element[key]?.let { return it } // 当前节点优先
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun minusKey(key: CoroutineKey<*>): CoroutineContextRef {
        val e = element[key]
        // Dropping this node's element leaves just the earlier context; otherwise the key is
        // removed further left.
        if (e != null) return left
        val l = left.minusKey(key)
        return when {
            // Nothing changed on the left, so this node is reused instead of rebuilt.
            l === left -> this
            // A left that collapsed to EmptyContext is never wrapped; the bare element is returned
            // instead.
            l === EmptyContext -> element
            else -> CombinedContext(l, element)
        }
    }

    // 逐个元素合并，相同key的元素会被替换
    override fun plus(context: CoroutineContextRef): CoroutineContextRef =
        if (context === EmptyContext) this else context.fold<CoroutineContextRef>(this) { acc, element ->
            val removed = acc.minusKey(element.key)
            // If nothing else remains, the new element stands alone rather than wrapping an empty
            // context.
            if (removed === EmptyContext) element else {
                // 如果有对应的拦截器，则把拦截器与他的前部分分开
                val interceptor = removed[ContinuationInterceptorKey]
                // 如果没找到，则直接合并
                if (interceptor == null) {
                    CombinedContext(removed, element)
                } else {
                    val left = removed.minusKey(ContinuationInterceptorKey)
                    if (left === EmptyContext) CombinedContext(element, interceptor)
                    else {
                        // 这种操作可以保证，拦截器永远处于右部，节点永远处于左部
                        CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }
        }

    /**
     * Elements print oldest first, comma separated inside brackets, e.g. [A, B].
     */
    override fun toString(): String = "[" + fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"
}
