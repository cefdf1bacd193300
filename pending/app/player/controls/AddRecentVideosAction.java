/*
 * Coroutine body that turns every video in a captured list into a new recent-video record and
 * appends it to the shared PlaybackQueue.recentVideos. invoke builds a fresh instance through
 * create and runs its body once with Unit, returning Unit whatever the body yields.
 */
package app.player.controls;

import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import app.coroutines.internal.LambdaContinuationImpl;



import com.galrito.mediaplayer.model.VideoModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;


public final class AddRecentVideosAction extends LambdaContinuationImpl implements Function2 {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // value is ignored and items is carried into the copy, so each invocation works on the
        // list given at construction.
        return new AddRecentVideosAction(items, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        AddRecentVideosAction action = (AddRecentVideosAction) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        l5.a_2.e($result);
        List<VideoModel> videos = items;
        for (VideoModel video : videos) {
            // Each record takes the video's name, path, duration, size and dateAdded, with its
            // other arguments fixed at 0, 0L, 1 and null, and the list is walked in order.
            PlaybackQueue.recentVideos.add(new RecentVideoModel(0, video.name, video.path,
                    video.duration, video.size, video.dateAdded, 0L, 1, null));
        }
        return Unit.INSTANCE;
    }

    public final List items;

    public AddRecentVideosAction(List list, Continuation completion) {
        super(2, completion);
        items = list;
    }
}
