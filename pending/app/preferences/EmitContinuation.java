/*
 * Resumption object for KeyCollector.emit: when invoked, it records the resumed result, sets the
 * sign bit of stateFlags to mark a resume, and calls emit again with itself so emit can continue
 * from its saved state.
 */
package app.preferences;

import app.coroutines.internal.ContinuationImpl;

import coroutine.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public final KeyCollector owner;
    public Object result;
    public int stateFlags;

    public EmitContinuation(KeyCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
