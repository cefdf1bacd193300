/*
 * Supplies coroutine dispatchers. Each of the four shared instances looks up an Executor from the
 * container under a different key class and wraps it with asCoroutineDispatcher.
 */
package app.executors

import S2.q_2
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorProvider(private val index: Int) : l2.d_2 {
    override fun d(container: q_2): Any? {
        // Indexes 0 to 2 pick distinct keys, while 3 and any other value fall through to the last
        // key. A lookup result that is not an Executor throws ClassCastException.
        return when (index) {
            0 -> (container.g(l2.q_2(k2.a_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            1 -> (container.g(l2.q_2(k2.c_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            2 -> (container.g(l2.q_2(k2.b_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            else -> (container.g(l2.q_2(k2.d_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
    }

    companion object {
        @JvmField
        val firstExecutor = ExecutorProvider(index = 0)
        @JvmField
        val secondExecutor = ExecutorProvider(index = 1)
        @JvmField
        val thirdExecutor = ExecutorProvider(index = 2)
        @JvmField
        val fourthExecutor = ExecutorProvider(index = 3)
    }
}
