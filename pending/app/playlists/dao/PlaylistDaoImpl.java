package app.playlists.dao;

import app.sync.SyncConfig;
import app.sync.SyncScheduler;
import app.sync.SyncStore;
import app.sync.SyncWorker;
import app.ads.AdsManager;
import app.dots.DotsManager;
import app.download.InsertAdapter;
import app.download.UpdateAdapter;

import android.content.Context;
import android.database.Cursor;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import binding.LayoutBinding;

import com.galrito.mediaplayer.data.roomdb.AppRoomDatabase;
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel;

import coroutines.ResultContinuation;

import java.util.LinkedHashSet;
import java.util.concurrent.ScheduledExecutorService;

public final class PlaylistDaoImpl implements LayoutBinding {

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public PlaylistDaoImpl(
            DotsManager dots,
            AdsManager ads,
            SyncConfig cfg,
            SyncStore store,
            Context context,
            SyncScheduler schedulerEnqueue,
            ScheduledExecutorService executor) {

        this.first = new LinkedHashSet<>();

        this.second = new SyncWorker(dots, ads, cfg, store, context, (LinkedHashSet) this.first, schedulerEnqueue, executor);

        this.third = context;

        this.fourth = executor;
    }

    public PlaylistDaoImpl(AppRoomDatabase appRoomDatabase) {
        this.first = appRoomDatabase;
        this.second = new InsertAdapter(appRoomDatabase, 12);
        this.third = new UpdateAdapter(appRoomDatabase, 7);
        this.fourth = new UpdateAdapter(appRoomDatabase, 8);
    }

    public PlaylistDaoImpl(ConstraintLayout constraintLayout, ImageFilterView imageFilterView, ImageView imageView, RecyclerView recyclerView) {
        this.first = constraintLayout;
        this.second = imageFilterView;
        this.third = imageView;
        this.fourth = recyclerView;
    }

    public PlayListModel findPlaylistById(int playlistId) {
        String str;
        RoomSQLiteQuery roomSQLiteAcquire = RoomSQLiteQuery.acquire("SELECT * FROM playlist_tbl WHERE playlistId = ?", 1);
        roomSQLiteAcquire.bindLong(1, playlistId);
        RoomDatabase roomDatabase = (RoomDatabase) this.first;
        roomDatabase.assertNotSuspendingTransaction();
        PlayListModel playListModel = null;
        String string = null;
        Cursor cursorQuery = DBUtil.query(roomDatabase, roomSQLiteAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "playlistName");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "videoCounter");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "playlist_thumb");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "playlistId");
            if (cursorQuery.moveToFirst()) {
                if (cursorQuery.isNull(columnIndexOrThrow)) {
                    str = null;
                } else {
                    str = cursorQuery.getString(columnIndexOrThrow);
                }
                int i = cursorQuery.getInt(columnIndexOrThrow2);
                if (!cursorQuery.isNull(columnIndexOrThrow3)) {
                    string = cursorQuery.getString(columnIndexOrThrow3);
                }
                playListModel = new PlayListModel(str, i, string, cursorQuery.getInt(columnIndexOrThrow4));
            }
            return playListModel;
        } finally {
            cursorQuery.close();
            roomSQLiteAcquire.release();
        }
    }

    public Object savePlaylist(PlayListModel playlistModel, ResultContinuation eVar) {
        return CoroutinesRoom.execute((RoomDatabase) this.first, true, new AudioPlaylistUpdateCallable(this, playlistModel, 2), eVar);
    }
}
