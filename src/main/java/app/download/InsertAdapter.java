/*
 * Lets one insertion adapter class serve six tables. The kind fixed at construction selects both
 * the SQL in createQuery and the field-to-index binding in bind, so the two switches must stay in
 * step. The adapter compiles the statement from createQuery and calls bind for each entity it
 * inserts. Entities arrive as Object and are cast to the model of their kind, so passing another
 * model throws ClassCastException. Kind 15 and every unlisted kind fall to the recent video
 * insert.
 */
package app.download;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel;
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel;
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel;
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel;
import com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel;
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel;

/**
 * Insert adapter of the app database's DAOs; kind picks the entity: 9 playlist video, 10 playlist
 * audio item, 11 audio playlist, 12 playlist, 13 recent audio, 14 recent audio (upsert), 15 recent
 * video (upsert).
 */
public final class InsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Fixed per instance, so one adapter runs only one statement; several insert modes need
     * several instances.
     */
    public final int kind;

    public InsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @NonNull
    @Override
    protected String createQuery() {
        switch (kind) {
            case 9:
                // A video or audio added again to its playlist replaces its own row.
                return "INSERT OR REPLACE INTO `playlist_video_tbl` (`playlistId`,`videoName`,`videoPath`,`videoDuration`,`videoSize`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 10:
                return "INSERT OR REPLACE INTO `playlist_audio_item_tbl` (`playlistId`,`audioName`,`audioPath`,`audioDuration`,`audioSize`,`isCurrentPlaying`,`isPlayingNow`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
            case 11:
                // ABORT makes an insert whose key already exists fail instead of replacing the
                // row, unlike kinds 9 and 10. nullif(?, 0) turns a bound key of 0 into NULL, so a
                // new playlist with id 0 gets a key assigned by SQLite when the key is an integer
                // primary key.
                return "INSERT OR ABORT INTO `audio_playlist_tbl` (`playlistName`,`audiosCounter`,`playlistThumb`,`playlistId`) VALUES (?,?,?,nullif(?, 0))";
            case 12:
                return "INSERT OR ABORT INTO `playlist_tbl` (`playlistName`,`videoCounter`,`playlist_thumb`,`playlistId`) VALUES (?,?,?,nullif(?, 0))";
            case 13:
                // nullif sits on the first column here because audioId is this table's key. A
                // value of 0 becomes NULL, as with the playlist ids.
                return "INSERT OR ABORT INTO `recent_audio_tbl` (`audioId`,`audioName`,`audioPath`,`audioLength`,`audioSize`,`audioModifiedTime`,`lastTimePlayed`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 14:
                // A plain INSERT uses SQLite's default conflict rule, ABORT, so on a duplicate key
                // it fails just like kind 13. This is the insert half of the upsert whose update
                // half is UpdateAdapter kind 11.
                return "INSERT INTO `recent_audio_tbl` (`audioId`,`audioName`,`audioPath`,`audioLength`,`audioSize`,`audioModifiedTime`,`lastTimePlayed`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            default:
                return "INSERT INTO `recent_video_tbl` (`videoId`,`videoName`,`videoPath`,`videoLength`,`videoSize`,`videoModifiedTime`,`lastTimePlayed`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
        }
    }

    @Override
    protected void bind(@NonNull SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 9: {
                PlayListVideoModel video = (PlayListVideoModel) entity;
                statement.bindLong(1, video.getPlaylistId());
                statement.bindString(2, video.getVideoName());
                statement.bindString(3, video.getVideoPath());
                statement.bindLong(4, video.getVideoDuration());
                statement.bindLong(5, video.getVideoSize());
                // Bound as is: an id of 0, for a row not yet stored, becomes NULL through the
                // query's nullif.
                statement.bindLong(6, video.getId());
                return;
            }
            case 10: {
                PlaylistAudioItemModel item = (PlaylistAudioItemModel) entity;
                statement.bindLong(1, item.getPlaylistId());
                statement.bindString(2, item.getAudioName());
                statement.bindString(3, item.getAudioPath());
                statement.bindLong(4, item.getAudioDuration());
                statement.bindLong(5, item.getAudioSize());
                // Booleans are stored as the integers 1 and 0.
                statement.bindLong(6, item.isCurrentPlaying() ? 1 : 0);
                statement.bindLong(7, item.isPlayingNow() ? 1 : 0);
                statement.bindLong(8, item.getId());
                return;
            }
            case 11: {
                AudioPlaylistModel playlist = (AudioPlaylistModel) entity;
                statement.bindString(1, playlist.getPlaylistName());
                statement.bindLong(2, playlist.getAudiosCounter());
                // bindString rejects null, so the name, path and thumbnail strings bound in this
                // method must all be set before insert.
                statement.bindString(3, playlist.getPlaylistThumb());
                statement.bindLong(4, playlist.getPlaylistId());
                return;
            }
            case 12: {
                PlayListModel playlist = (PlayListModel) entity;
                statement.bindString(1, playlist.getPlaylistName());
                statement.bindLong(2, playlist.getVideoCounter());
                statement.bindString(3, playlist.getPlaylist_thumb());
                statement.bindLong(4, playlist.getPlaylistId());
                return;
            }
            case 13:
            // Kinds 13 and 14 insert the same columns, so one binding serves both; only their SQL
            // conflict keyword differs.
            case 14: {
                OblaLiaModel audio = (OblaLiaModel) entity;
                statement.bindLong(1, audio.getAudioId());
                statement.bindString(2, audio.getAudioName());
                statement.bindString(3, audio.getAudioPath());
                statement.bindLong(4, audio.getAudioLength());
                statement.bindLong(5, audio.getAudioSize());
                statement.bindLong(6, audio.getAudioModifiedTime());
                statement.bindLong(7, audio.getLastTimePlayed());
                return;
            }
            default: {
                // Also reached for any kind other than 9 to 14. An entity that is not a
                // RecentVideoModel fails here with ClassCastException.
                RecentVideoModel video = (RecentVideoModel) entity;
                statement.bindLong(1, video.getVideoId());
                statement.bindString(2, video.getVideoName());
                statement.bindString(3, video.getVideoPath());
                statement.bindLong(4, video.getVideoLength());
                statement.bindLong(5, video.getVideoSize());
                statement.bindLong(6, video.getVideoModifiedTime());
                statement.bindLong(7, video.getLastTimePlayed());
            }
        }
    }
}
