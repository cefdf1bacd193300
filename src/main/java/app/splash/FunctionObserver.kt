/*
 * Adapts a function into a lifecycle Observer, forwarding each change to it.
 */
package app.splash

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T> {

    /**
     * Observers match whenever their wrapped functions are equal.
     */
    override fun equals(other: Any?): Boolean = (other is FunctionObserver<*>) && this.function == other.function

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: T) {
        return function(value)
    }
}
