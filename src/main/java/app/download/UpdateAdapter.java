/*
 * Gives one deletion-or-update adapter class every delete and update used on the six app tables,
 * selected by the kind fixed at construction. createQuery and bind switch on the same kind and
 * must agree in statement and index order, because the adapter compiles the SQL and binds each
 * entity before running it. Deletes bind only the key. Updates bind every column and then the key
 * again for WHERE. Entities are cast to the model of their kind, so a mismatched model throws
 * ClassCastException.
 */
package app.download;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel;
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel;
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel;
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel;
import com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel;
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel;

/**
 * Delete and update adapter of the app database's DAOs, rows matched by primary key. Odd kinds
 * delete, even kinds update: 1/2 playlist video, 3/4 playlist audio item, 5/6 audio playlist, 7/8
 * playlist, 9/10 recent audio (11 its upsert update), 12/13 recent video (14 its upsert update).
 */
public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    /**
     * Fixed per instance. Kinds 13, 14 and any unlisted value share the recent video update
     * binding.
     */
    public final int kind;

    public UpdateAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @NonNull
    @Override
    protected String createQuery() {
        // Each update sets its table's key to the same value it matches on. When no row has that
        // key the statement changes nothing and reports 0 rows, which is not an error.
        switch (kind) {
            case 1:
                return "DELETE FROM `playlist_video_tbl` WHERE `id` = ?";
            case 2:
                // SET rewrites the key column too, but with the value bound for WHERE, so only the
                // non-key fields change. OR ABORT makes a constraint failure abort this statement.
                return "UPDATE OR ABORT `playlist_video_tbl` SET `playlistId` = ?,`videoName` = ?,`videoPath` = ?,`videoDuration` = ?,`videoSize` = ?,`id` = ? WHERE `id` = ?";
            case 3:
                return "DELETE FROM `playlist_audio_item_tbl` WHERE `id` = ?";
            case 4:
                return "UPDATE OR ABORT `playlist_audio_item_tbl` SET `playlistId` = ?,`audioName` = ?,`audioPath` = ?,`audioDuration` = ?,`audioSize` = ?,`isCurrentPlaying` = ?,`isPlayingNow` = ?,`id` = ? WHERE `id` = ?";
            case 5:
                // Playlist tables match on playlistId, and the recent tables below on audioId or
                // videoId, since those columns hold each table's key.
                return "DELETE FROM `audio_playlist_tbl` WHERE `playlistId` = ?";
            case 6:
                return "UPDATE OR ABORT `audio_playlist_tbl` SET `playlistName` = ?,`audiosCounter` = ?,`playlistThumb` = ?,`playlistId` = ? WHERE `playlistId` = ?";
            case 7:
                return "DELETE FROM `playlist_tbl` WHERE `playlistId` = ?";
            case 8:
                return "UPDATE OR ABORT `playlist_tbl` SET `playlistName` = ?,`videoCounter` = ?,`playlist_thumb` = ?,`playlistId` = ? WHERE `playlistId` = ?";
            case 9:
                return "DELETE FROM `recent_audio_tbl` WHERE `audioId` = ?";
            case 10:
                return "UPDATE OR ABORT `recent_audio_tbl` SET `audioId` = ?,`audioName` = ?,`audioPath` = ?,`audioLength` = ?,`audioSize` = ?,`audioModifiedTime` = ?,`lastTimePlayed` = ? WHERE `audioId` = ?";
            case 11:
                // Same as kind 10 apart from the conflict keyword. A plain UPDATE defaults to
                // ABORT in SQLite, so both behave alike on a constraint failure.
                return "UPDATE `recent_audio_tbl` SET `audioId` = ?,`audioName` = ?,`audioPath` = ?,`audioLength` = ?,`audioSize` = ?,`audioModifiedTime` = ?,`lastTimePlayed` = ? WHERE `audioId` = ?";
            case 12:
                return "DELETE FROM `recent_video_tbl` WHERE `videoId` = ?";
            case 13:
                return "UPDATE OR ABORT `recent_video_tbl` SET `videoId` = ?,`videoName` = ?,`videoPath` = ?,`videoLength` = ?,`videoSize` = ?,`videoModifiedTime` = ?,`lastTimePlayed` = ? WHERE `videoId` = ?";
            default:
                return "UPDATE `recent_video_tbl` SET `videoId` = ?,`videoName` = ?,`videoPath` = ?,`videoLength` = ?,`videoSize` = ?,`videoModifiedTime` = ?,`lastTimePlayed` = ? WHERE `videoId` = ?";
        }
    }

    @Override
    protected void bind(@NonNull SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 1:
                statement.bindLong(1, ((PlayListVideoModel) entity).getId());
                return;
            case 2: {
                PlayListVideoModel video = (PlayListVideoModel) entity;
                statement.bindLong(1, video.getPlaylistId());
                statement.bindString(2, video.getVideoName());
                statement.bindString(3, video.getVideoPath());
                statement.bindLong(4, video.getVideoDuration());
                statement.bindLong(5, video.getVideoSize());
                statement.bindLong(6, video.getId());
                // Index 7 is the WHERE key. With getId() returning 7, indexes 6 and 7 both get 7,
                // so row 7 is updated and keeps key 7.
                statement.bindLong(7, video.getId());
                return;
            }
            case 3:
                statement.bindLong(1, ((PlaylistAudioItemModel) entity).getId());
                return;
            case 4: {
                PlaylistAudioItemModel item = (PlaylistAudioItemModel) entity;
                statement.bindLong(1, item.getPlaylistId());
                statement.bindString(2, item.getAudioName());
                statement.bindString(3, item.getAudioPath());
                statement.bindLong(4, item.getAudioDuration());
                statement.bindLong(5, item.getAudioSize());
                // Booleans become 1 or 0, as in InsertAdapter.
                statement.bindLong(6, item.isCurrentPlaying() ? 1 : 0);
                statement.bindLong(7, item.isPlayingNow() ? 1 : 0);
                statement.bindLong(8, item.getId());
                // Nine placeholders in all: eight SET columns, then the WHERE id.
                statement.bindLong(9, item.getId());
                return;
            }
            case 5:
                statement.bindLong(1, ((AudioPlaylistModel) entity).getPlaylistId());
                return;
            case 6: {
                AudioPlaylistModel playlist = (AudioPlaylistModel) entity;
                statement.bindString(1, playlist.getPlaylistName());
                statement.bindLong(2, playlist.getAudiosCounter());
                statement.bindString(3, playlist.getPlaylistThumb());
                statement.bindLong(4, playlist.getPlaylistId());
                // The key is bound twice, once for SET playlistId and once for WHERE playlistId.
                statement.bindLong(5, playlist.getPlaylistId());
                return;
            }
            case 7:
                statement.bindLong(1, ((PlayListModel) entity).getPlaylistId());
                return;
            case 8: {
                PlayListModel playlist = (PlayListModel) entity;
                statement.bindString(1, playlist.getPlaylistName());
                statement.bindLong(2, playlist.getVideoCounter());
                statement.bindString(3, playlist.getPlaylist_thumb());
                statement.bindLong(4, playlist.getPlaylistId());
                statement.bindLong(5, playlist.getPlaylistId());
                return;
            }
            case 9:
                statement.bindLong(1, ((OblaLiaModel) entity).getAudioId());
                return;
            case 10:
            // Kinds 10 and 11 share one binding because their SQL has the same placeholders.
            // audioId comes first at index 1 and repeats at index 8 for WHERE.
            case 11: {
                OblaLiaModel audio = (OblaLiaModel) entity;
                statement.bindLong(1, audio.getAudioId());
                statement.bindString(2, audio.getAudioName());
                statement.bindString(3, audio.getAudioPath());
                statement.bindLong(4, audio.getAudioLength());
                statement.bindLong(5, audio.getAudioSize());
                statement.bindLong(6, audio.getAudioModifiedTime());
                statement.bindLong(7, audio.getLastTimePlayed());
                statement.bindLong(8, audio.getAudioId());
                return;
            }
            case 12:
                // Recent videos are matched by videoId, the column their delete query uses.
                statement.bindLong(1, ((RecentVideoModel) entity).getVideoId());
                return;
            // Reached for kinds 13 and 14, whose queries both take eight placeholders: seven SET
            // columns from the RecentVideoModel, then videoId again for WHERE.
            default: {
                RecentVideoModel video = (RecentVideoModel) entity;
                statement.bindLong(1, video.getVideoId());
                statement.bindString(2, video.getVideoName());
                statement.bindString(3, video.getVideoPath());
                statement.bindLong(4, video.getVideoLength());
                statement.bindLong(5, video.getVideoSize());
                statement.bindLong(6, video.getVideoModifiedTime());
                statement.bindLong(7, video.getLastTimePlayed());
                statement.bindLong(8, video.getVideoId());
            }
        }
    }
}
