package app.fetch;

import java.util.List;

import app.coroutines.internal.LambdaContinuationImpl;

import kotlin.Unit;
import core.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import coroutine.Continuation;

import functions.Function2;

/**
 * Coroutine body that only sets dataFetched to true; unlike FetchCheckAction it emits no list.
 */
public final class FetchFlagAction extends LambdaContinuationImpl implements Function2 {
    public FetchFlagAction(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new FetchFlagAction(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a new instance on every call and runs it straight through, returning Unit without
        // suspending.
        FetchFlagAction action = (FetchFlagAction) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List videos = VideoRepository.videos;
        VideoRepository.dataFetched.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
