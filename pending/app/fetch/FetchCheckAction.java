package app.fetch;

import android.util.Log;

import app.coroutines.internal.LambdaContinuationImpl;

import kotlin.Unit;
import core.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import coroutine.Continuation;

import functions.Function2;

/**
 * Coroutine body that marks data as fetched, then pushes the current videos to videosFlow.
 */
public final class FetchCheckAction extends LambdaContinuationImpl implements Function2 {
    public FetchCheckAction(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new FetchCheckAction(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance and runs its body at once; it never suspends and always returns
        // Unit.
        FetchCheckAction action = (FetchCheckAction) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure.
        ResultKt.throwOnFailure(obj);
        VideoRepository.dataFetched.setValue(Boolean.TRUE);
        Log.d("test_fetch", "checkFetchingData new list posting");
        // tryEmit does not suspend; a false result means the value was not delivered and is only
        // logged.
        com.mbridge.msdk.video.bt.a.e_2.o("checkFetchingData videoslist tryEmit: ", "test_fetch",
                VideoRepository.videosFlow().tryEmit(VideoRepository.currentVideos()));
        return Unit.INSTANCE;
    }
}
