/*
 * Supplies a coroutine dispatcher built from one of four qualified Executor bindings, chosen by
 * the type fixed at construction. create looks up the Executor under a QualifiedKey of qualifier
 * plus Executor and wraps it with asCoroutineDispatcher.
 */
package app.dots

import app.bindings.ShimmerBindings
import app.components.InstanceFactory
import app.components.QualifiedKey
import app.qualifiers.Background
import app.qualifiers.Blocking
import app.qualifiers.Lightweight
import app.qualifiers.UiThread
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorProvider(@JvmField val type: Int) : InstanceFactory {
    public override fun create(shimmerBindings: ShimmerBindings): Any? {
        // 0 maps to Background, 1 to Lightweight, 2 to Blocking, and any other value, including 3,
        // to UiThread; a missing or non-Executor binding fails the cast.
        return when (type) {
            0 -> (shimmerBindings.get(QualifiedKey(Background::class.java, Executor::class.java)) as Executor)
                .asCoroutineDispatcher()

            1 -> (shimmerBindings.get(QualifiedKey(Lightweight::class.java, Executor::class.java)) as Executor)
                .asCoroutineDispatcher()

            2 -> (shimmerBindings.get(QualifiedKey(Blocking::class.java, Executor::class.java)) as Executor)
                .asCoroutineDispatcher()

            else -> (shimmerBindings.get(QualifiedKey(UiThread::class.java, Executor::class.java)) as Executor)
                .asCoroutineDispatcher()
        }
    }

    companion object {
        @JvmField
        val type0: ExecutorProvider =
            ExecutorProvider(0)
        @JvmField
        val type1: ExecutorProvider =
            ExecutorProvider(1)
        @JvmField
        val type2: ExecutorProvider =
            ExecutorProvider(2)
        @JvmField
        val type3: ExecutorProvider =
            ExecutorProvider(3)
    }
}
