/*
 * Adds a video playlist and an audio playlist, each named "Untitled Playlist", but only while the
 * hasPrivacyAccepted preference is still false. Each insert depends on a name check whose callback
 * must set its flag to true before the following if runs; otherwise that playlist is skipped.
 */
package app.navigation

import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.ui.MainActivity

import app.preferences.PrefKeys

suspend fun createUntitledPlaylist(activity: MainActivity){
    // The cast throws if the stored value isn't a Boolean.
    val isOnBoardingComplete = activity.lazyTabFirst.value.readValue(PrefKeys.hasPrivacyAccepted, false) as Boolean
    if (isOnBoardingComplete) return

    val videoPlaylistModel = PlayListModel("Untitled Playlist",0,"",0)

    var videoNameFree = false
    activity.lazyTabSecond.value.checkPlaylistNameAvailable(videoPlaylistModel.playlistName) { videoNameFree = it }
    if (videoNameFree) {
        activity.lazyTabSecond.value.playlistDao.addItem(videoPlaylistModel)
    }

    val audioPlaylistModel = AudioPlaylistModel("Untitled Playlist",0,"",0)

    var audioNameFree = false
    activity.lazyTabThird.value.checkPlaylistExists(audioPlaylistModel.playlistName) { audioNameFree = it }
    if (audioNameFree) {
        activity.lazyTabThird.value.playlistDao.insertPlaylist(audioPlaylistModel)
    }
}
