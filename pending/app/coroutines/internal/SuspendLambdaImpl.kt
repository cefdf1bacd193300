/*
 * Same as the lambda continuation, but built on ContinuationImplBase; it exposes a fixed arity
 * through FunctionBase.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambdaImpl(
    override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationImplBase(completion), FunctionBase<Any?> {

    /**
     * Picks the text by completion: with none set, Reflection renders it; otherwise the base
     * toString is used.
     */
    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // for lambda-like instances return the lambda's String representation
        else
            super.toString()

}
