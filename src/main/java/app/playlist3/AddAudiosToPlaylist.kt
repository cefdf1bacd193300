/*
 * Adds audios to a playlist through Room: for each audio it queries for a row with the same path
 * and playlist id, then writes back the existing row or inserts a new item. The last newly added
 * path becomes the playlist thumbnail, and the counter grows by the number of new items. The
 * playlist row is then updated, and the callback runs on the main dispatcher with whether anything
 * new was added.
 */
package app.playlist3

import android.util.Log

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal

import com.galrito.mediaplayer.model.AudioModel

import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import playlist.AudioItemQueryCallable
import playlist.AudioItemWriteCallable

suspend fun addAudiosToPlaylist(
    audios: List<AudioModel>,
    playlist: AudioPlaylistModel,
    playlistRepository: AudioPlaylistRepository,
    result: (Boolean) -> Any
) {
    //check if add success
    var isSuccess = false
    val selectedAudios = audios

    //thumb audio path
    var thumb = ""

    //added audios counter
    var addedCounter = 0

    //added audios
    selectedAudios.forEach { audio ->
        Log.e("test_adding", "audio adding :${audio.path}")

        // 按音频路径和播放列表id查询是否已添加
        val itemDao = playlistRepository.playListAudioItemDao
        val playlistId = playlist.playlistId
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM playlist_audio_item_tbl WHERE audioPath = ? AND playlistId= ?",
            2
        )
        val audioPath = audio.path
        // In SQL, audioPath = NULL matches no row, so a null path never finds an existing item.
        if (audioPath == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, audioPath)
        }
        query.bindLong(2, playlistId.toLong())
        val signal = createCancellationSignal()
        // The second argument is false, so the lookup runs outside a transaction; a null result
        // means no matching row.
        val isAudioAlreadyAdded = CoroutinesRoom.execute(
            itemDao.database as RoomDatabase,
            false,
            signal,
            AudioItemQueryCallable(itemDao, query, 1)
        ) as PlaylistAudioItemModel?

        if (isAudioAlreadyAdded != null) {
            Log.e("test_adding", "audio already added :${audio.path}")
            // An existing row is written back as it is, so it adds nothing to the counter and
            // leaves the thumbnail untouched.
            CoroutinesRoom.execute(
                itemDao.database as RoomDatabase,
                true,
                AudioItemWriteCallable(itemDao, isAudioAlreadyAdded, 0)
            )
        } else {
            Log.e("test_adding", "new audio added :${audio.path}")
            // Only new items count and set the thumbnail, so the last new audio's path wins.
            addedCounter++
            thumb = audio.path
            val newItem = PlaylistAudioItemModel(
                playlist.playlistId,
                audio.title, audio.path,
                audio.duration, audio.size
            )
            CoroutinesRoom.execute(
                itemDao.database as RoomDatabase,
                true,
                AudioItemWriteCallable(itemDao, newItem, 0)
            )
        }
    }
    // For example, three audios that all exist already give false, leave the thumbnail as it was
    // and add 0 to the counter.
    isSuccess = thumb.isNotEmpty()
    if (thumb.isNotEmpty()) {
        playlist.playlistThumb = thumb
    }
    playlist.audiosCounter = playlist.audiosCounter + addedCounter
    // The playlist row is updated even when nothing new was added.
    playlistRepository.playlistDao.update(playlist)
    withContext(Dispatchers.Main) {
        result.invoke(isSuccess)
    }
}
