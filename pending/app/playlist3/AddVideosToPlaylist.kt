/*
 * Adds a list of videos to a stored playlist, then reports the result on the main thread. Each
 * video is looked up by path within this playlist. A match is written again as it is, while a new
 * video is counted in the caller's shared counter and inserted as a new entry. After the loop, the
 * playlist's thumbnail and counter are updated and saved. The callback gets true only if at least
 * one new video was inserted.
 */
package app.playlist3

import android.util.Log
import app.audio.playlists.BooleanCallback
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlayListVideoModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.galrito.mediaplayer.model.VideoModel

suspend fun PlaylistRepository.addVideosToPlaylist(
    videos: List<VideoModel>,
    playlist: PlayListModel,
    added: Ref.IntRef,
    callback: BooleanCallback
) {
    // Holds the path of the last newly inserted video, which becomes the playlist thumbnail; it
    // stays empty when nothing new was added.
    var playlistThumb = Ref.ObjectRef<String>().apply { element = "" }

    videos.forEach { videoModel ->

        Log.v("test_adding", "Video adding :${videoModel.path}")

        val existingVideo = playListVideoDao.checkVideoExist(
            videoPath = videoModel.path,
            playlistId = playlist.playlistId
        )
        if (existingVideo != null) {
            Log.v("test_adding", "Video already added :${videoModel.path}")
            // An entry already in the playlist is written again
            playListVideoDao.insert(existingVideo)
        } else {
            Log.v("test_adding", "new Video added :${videoModel.path}")
            added.element++
            playlistThumb.element = videoModel.path
            val playlistVideoModel = PlayListVideoModel(
                playlistId = playlist.playlistId,
                videoName = videoModel.name,
                videoPath = videoModel.path,
                videoThumb = videoModel.thumbnail,
                duration = videoModel.duration
            )
            playListVideoDao.insert(playlistVideoModel)
        }
    }

    if (playlistThumb.element.isNotEmpty()) playlist.playlist_thumb = playlistThumb.element
    // The caller's counter is added whole, so any count it held beforehand also lands here:
    // starting at 2 and inserting 3 new videos adds 5.
    playlist.videoCounter = (playlist.videoCounter + added.element)
    playlistDao.savePlaylist(playlist)

    withContext(Dispatchers.Main) {
        notifyNameNotEmpty(fname = playlistThumb, callback = callback)
    }
}
