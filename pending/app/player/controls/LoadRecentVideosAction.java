/*
 * Coroutine body that copies every video currently in VideoRepository.videos into new recent-video
 * records appended to PlaybackQueue.recentVideos. invoke builds a fresh instance and runs the body
 * once. Unlike AddRecentVideosAction it captures no list and reads the repository when it runs.
 */
package app.player.controls;

import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import app.coroutines.internal.LambdaContinuationImpl;

import app.fetch.VideoRepository;



import com.galrito.mediaplayer.model.VideoModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;


public final class LoadRecentVideosAction extends LambdaContinuationImpl implements Function2 {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        return new LoadRecentVideosAction(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoadRecentVideosAction action = (LoadRecentVideosAction) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        l5.a_2.e($result);
        // The static list is read each time the body runs, so a later call sees videos added
        // since. The cast is unchecked, so an element that is not a VideoModel fails inside the
        // loop.
        List<VideoModel> videos = (List<VideoModel>) VideoRepository.videos;
        for (VideoModel video : videos) {
            PlaybackQueue.recentVideos.add(new RecentVideoModel(0, video.name, video.path,
                    video.duration, video.size, video.dateAdded, 0L, 1, null));
        }
        return Unit.INSTANCE;
    }

    public LoadRecentVideosAction(int arity, Continuation completion) {
        super(arity, completion);
    }
}
