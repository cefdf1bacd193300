package app.navigation

import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.ui.MainActivity

import app.media.callbacks.ResultDispatcher
import app.preferences.PrefKeys

suspend fun createUntitledPlaylist(activity: MainActivity){
    val isOnBoardingComplete = activity.lazyTabFirst.value.readValue(PrefKeys.hasPrivacyAccepted, false)
    // Only runs before privacy is accepted; afterwards nothing is created.
    if (isOnBoardingComplete) return

    val videoPlaylistModel = PlayListModel("Untitled Playlist",0,"",0)

    // Checks by name before adding, so repeated calls add no second playlist. Video and audio
    // stores are checked separately.
    activity.lazyTabSecond.value.checkIfItemExists(videoPlaylistModel.playlistName,
        ResultDispatcher{playlistExists->
            if (!playlistExists){
                activity.lazyTabSecond.value.addIntoPlaylist(videoPlaylistModel, ResultDispatcher{ _ -> })
            }}
    )

    val audioPlaylistModel = AudioPlaylistModel("Untitled Playlist",0,"",0)

    activity.lazyTabThird.value.checkIfItemExists(audioPlaylistModel.playlistName,
        ResultDispatcher{playlistExists->
            if (!playlistExists){
                activity.lazyTabThird.value.addIntoPlaylist(audioPlaylistModel, ResultDispatcher{ _ -> })
            }}
    )
}
