/*
 * Resumption object for PreferenceRepository.readValue, with state and key fields for that call to
 * hold across suspensions. On resume it stores the result, sets the sign bit of stateFlags, and
 * re-enters readValue with null arguments and itself so the call continues where it suspended.
 */
package app.preferences;

import app.coroutines.internal.ContinuationImpl;
import app.util.PrefKey;

import coroutine.Continuation;

public final class FetchContinuation extends ContinuationImpl {
    public final PreferenceRepository owner;
    public int stateFlags;
    public Object result;
    public Object state;
    public PrefKey key;

    public FetchContinuation(PreferenceRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.readValue(null, null, this);
    }
}
