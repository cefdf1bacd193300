package app.player.controls;

import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import app.coroutines.internal.LambdaContinuationImpl;

import core.x_2;

import q5.e_2;

import video.VideoModel;

import z5.p;

public final class AddRecentVideosAction extends LambdaContinuationImpl implements p {
    @Override
    public final e_2 create(Object value, e_2 completion) {
        // The copy keeps the same items reference, so every run adds those same videos.
        return new AddRecentVideosAction(items, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        AddRecentVideosAction action = (AddRecentVideosAction) create((CoroutineScope) p1, (e_2) p2);
        x_2 unit = x_2.a;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        l5.a_2.e($result);
        List<VideoModel> videos = items;
        // Adds one entry per item, in list order. An empty list adds nothing, and a null list
        // throws NullPointerException.
        for (VideoModel video : videos) {
            PlaybackQueue.recentVideos.add(new RecentVideoModel(0, video.name, video.path,
                    video.duration, video.size, video.dateAdded, 0L, 1, null));
        }
        return x_2.a;
    }

    public final List items;

    public AddRecentVideosAction(List list, e_2 completion) {
        super(2, completion);
        items = list;
    }
}
