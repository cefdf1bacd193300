/*
 * Serves playlist data from two Room DAOs, either as Flows that re-query whenever their table is
 * written or as one-off suspend reads and writes run through CoroutinesRoom. Deleting videos also
 * keeps each owning playlist's videoCounter and thumbnail in step with playlist_video_tbl. In
 * removeVideoFromPlaylists the matching rows are read first, then deleted, then each owning
 * playlist is updated from the rows that were read.
 */
package app.playlist3

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import app.download.PlayListVideoDeleteRunnable
import app.playlists.dao.PlaylistDaoImpl
import app.playlists.dao.PlaylistQueryCallable
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import kotlinx.coroutines.flow.Flow
import playlist.PlayListVideoDeleteCallable
import playlist.PlayListVideoQueryCallable
import playlist.PlaylistDao

class PlaylistRepository(
    val playlistDao: PlaylistDaoImpl,
    val playListVideoDao: PlaylistDao,
) {

    /**
     * Built once in init and ordered by playlistName, so every collector shares the same query
     * definition.
     */
    val playlists: Flow<List<PlayListModel>>

    init {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM playlist_tbl ORDER BY playlistName", 0)
        playlists = CoroutinesRoom.createFlow(
            playlistDao.database as RoomDatabase,
            false,
            arrayOf("playlist_tbl"),
            PlaylistQueryCallable(playlistDao, query, 0),
        ) as Flow<List<PlayListModel>>
    }

    fun observePlaylistVideos(playlistId: Int): Flow<List<PlayListVideoModel>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM playlist_video_tbl WHERE playlistId = ?", 1)
        // SQLite placeholders are numbered from 1, so the single ? takes index 1.
        query.bindLong(1, playlistId.toLong())
        return CoroutinesRoom.createFlow(
            playListVideoDao.database as RoomDatabase,
            false,
            arrayOf("playlist_video_tbl"),
            PlayListVideoQueryCallable(playListVideoDao, query, 2),
        ) as Flow<List<PlayListVideoModel>>
    }

    /**
     * Answers through the callback, passing true when no row has exactly this name. A null name
     * binds NULL, and "= NULL" matches no row in SQL, so null reports available.
     */
    suspend fun checkPlaylistNameAvailable(name: String?, result: (Boolean) -> Unit) {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM playlist_tbl WHERE playlistName = ?", 1)
        if (name == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, name)
        }
        val signal = createCancellationSignal()
        val playlist = CoroutinesRoom.execute(
            playlistDao.database as RoomDatabase,
            false,
            signal,
            PlaylistQueryCallable(playlistDao, query, 1),
        ) as PlayListModel?
        val isAvailable = playlist == null
        result(isAvailable)
    }

    suspend fun decrementPlaylistCounter(
        playlist: PlayListModel,
        playlistVideo: PlayListVideoModel,
    ) {
        // The row is deleted inside a write transaction before the counter changes. The counter is
        // then decremented on the passed object itself, so the caller's instance also holds the
        // new count.
        CoroutinesRoom.execute(
            playListVideoDao.database as RoomDatabase,
            true,
            PlayListVideoDeleteCallable(playListVideoDao, playlistVideo, 1),
        )
        playlist.videoCounter = playlist.videoCounter - 1
        playlistDao.updateItem(playlist)
    }

    suspend fun removeVideoFromPlaylists(videoPath: String?) {
        // Any exception is swallowed, so playlists updated before a failure keep their changes.
        try {
            val query = RoomSQLiteQuery.acquire("SELECT * FROM playlist_video_tbl WHERE videoPath = ?", 1)
            if (videoPath == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, videoPath)
            }
            val signal = createCancellationSignal()
            // The rows must be read before the delete, because their playlistIds are needed
            // afterwards.
            val playlistsContainingVideo = CoroutinesRoom.execute(
                playListVideoDao.database as RoomDatabase,
                false,
                signal,
                PlayListVideoQueryCallable(playListVideoDao, query, 0),
            ) as List<PlayListVideoModel>
            // Skips the write transaction when no playlist holds this path.
            if (playlistsContainingVideo.isNotEmpty()) {
                CoroutinesRoom.execute(
                    playListVideoDao.database as RoomDatabase,
                    true,
                    PlayListVideoDeleteRunnable(playListVideoDao, videoPath, 2),
                )
            }

            for (video in playlistsContainingVideo) {
                val playlist = playlistDao.getById(video.playlistId)
                playlist.videoCounter = playlist.videoCounter - 1
                // For example, a counter of 3 drops to 2 and the thumbnail becomes the path of the
                // playlist's first remaining video. A counter of 1 drops to 0 and the thumbnail is
                // left unchanged.
                if (playlist.videoCounter > 0) {
                    playlist.playlist_thumb = playListVideoDao.getFirstVideoByPlaylistId(playlist.playlistId)!!.videoPath
                }
                playlistDao.updateItem(playlist)
            }
        } catch (e: Exception) {
            // ignore
        }
    }
}
