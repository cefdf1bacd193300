// Rest of app.media.callbacks.ResultDispatcher.invoke (src/main/java/app/media/callbacks/ResultDispatcher.kt):
// the selectors of the playlist sheets, audio and video lists, playlists, downloads and playlist
// repositories. They join the `when` there once those screens build.
package app.media.callbacks

import android.content.IntentSender
import android.util.Log
import android.widget.Toast
import android.app.RecoverableSecurityException
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.viewModelScope
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AllAudiosFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AudioMediaFolderFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.AudioPlaylistsFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFolderFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.PlaylistFragment
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.DownloadedFragment
import com.galrito.mediaplayer.ui.mndownloader.models.Video
import audioplaylists.AudioPlaylistsViewModel
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.model.VideoModel
import app.playlist3.AudioPlaylistRepository
import app.playlist3.PlaylistRepository
import videoplaylists.PlaylistViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

        /**
         * Kind 0 serves the audio playlist sheet. value must be a Boolean and argument the new
         * name as a String. When value is true, an AudioPlaylistModel built from that name is
         * added through the sheet's view model, cast to AudioPlaylistsViewModel. When false, a
         * short toast is shown and nothing is added. Every branch ends in Unit so the when yields
         * one type throughout.
         */
        0 -> { val exists = value as Boolean; val f = target as PlaylistSheetFragment; if (exists) (f.playlistViewModel.value as AudioPlaylistsViewModel).addPlaylist(AudioPlaylistModel(argument as String)) else Toast.makeText(f.requireContext(), "This name already exists", Toast.LENGTH_SHORT).show(); Unit }
        /**
         * Kind 1 mirrors kind 0 for video playlists: the same sheet view model is cast to
         * PlaylistViewModel instead, and a PlayListModel is built from the name. If the view model
         * holds the other type, the cast throws ClassCastException.
         */
        1 -> { val exists = value as Boolean; val f = target as PlaylistSheetFragment; if (exists) (f.playlistViewModel.value as PlaylistViewModel).addPlaylist(PlayListModel((argument as String))) else Toast.makeText(f.requireContext(), "This name already exists", Toast.LENGTH_SHORT).show(); Unit }
        /**
         * Kind 2 deletes argument as an AudioModel from the all-audios list only when value is
         * true. False does nothing.
         */
        2 -> { val exists = value as Boolean; val f = target as AllAudiosFragment; if (exists) f.deleteAudio(argument as AudioModel); Unit }
        // The launch runs in the view model's scope, so it is cancelled when that view model is
        // cleared.
        5 -> { val exists = value as Boolean; val f = target as MediaFolderFragment; if (exists) f.deleteVideo(argument as VideoModel); Unit }
        /**
         * Kind 6 works like kind 5 but targets the flat video list fragment instead of the folder
         * fragment.
         */
        6 -> { val exists = value as Boolean; val f = target as MediaFragment; if (exists) f.deleteVideo(argument as VideoModel); Unit }
        /**
         * Kind 7 inserts the playlist only when value is true. insertPlaylist is suspending work,
         * so it runs in a launch and this branch returns before the insert finishes.
         */
        7 -> { val it = value as Boolean; val f = target as PlaylistFragment; val playlistModel = argument as PlayListModel; if (it) f.viewModel.viewModelScope.launch { f.viewModel.insertPlaylist(playlistModel) }; Unit }
        /**
         * Kind 8 deletes a downloaded video through the content resolver and falls back to a
         * user-confirmed delete when write access is missing. A false value skips all of it and
         * only yields Unit.
         */
        8 -> {
            if (value as Boolean) {
            val fragment = target as DownloadedFragment
            val video = argument as Video
            fragment.selectedVideoModel = video
            val context = fragment.requireContext()
            fragment.selectedVideoModel = video
            try {
                // delete returns the number of rows removed. The list is refreshed only when no
                // SecurityException is thrown.
                val delete = context.contentResolver.delete(fragment.selectedVideoModel.uri, null, null)
                // If delete throws, this refresh is skipped, and the list stays as it was until
                // the confirmation flow ends.
                fragment.refreshVideos()
                // The logged count is 0 when the resolver removed nothing, for example for a uri
                // that no longer exists.
                Log.d("tag_delete", "Status of the deletion: $delete")
            } catch (e: SecurityException) {
                // Without write access the user has to confirm the deletion
                val sdk = Build.VERSION.SDK_INT
                // On API 29, delete access is recovered through RecoverableSecurityException. On
                // 30 and up, a MediaStore delete request is built instead. Below 29 there is no
                // recovery, and the failure is dropped.
                val intentSender: IntentSender? = if (sdk < 30) {
                    // Example: on API 29 a RecoverableSecurityException yields its action's intent
                    // sender. A plain SecurityException makes the as? cast give null, so no dialog
                    // is shown.
                    if (sdk >= 29) (e as? RecoverableSecurityException)?.userAction?.actionIntent?.intentSender else null
                } else {
                    // The request wraps only the selected uri, so the system dialog asks about
                    // that one file.
                    MediaStore.createDeleteRequest(context.contentResolver, listOf(fragment.selectedVideoModel.uri)).intentSender
                }
                // A null sender, from API 28 or lower or from a non-recoverable exception, ends
                // the branch without any message to the user.
                if (intentSender != null) {
                    // No fill-in intent is passed and all flags are 0. The deletion itself happens
                    // through the system dialog, not in this code.
                    fragment.deleteRequestLauncher.launch(IntentSenderRequest(intentSender, null, 0, 0))
                }
            }
            }
            // The branch yields Unit whether or not a deletion was attempted.
            Unit
        }
        // A new IO scope is used here, so the work is not cancelled with any screen lifecycle.
        12 -> { val exists = value as Boolean; val repository = target as AudioPlaylistRepository; val playlistModel = argument as AudioPlaylistModel; if (exists) CoroutineScope(Dispatchers.IO).launch { repository.clearPlaylistByName(playlistModel) }; Unit }
        /**
         * Kind 13 is the video counterpart of kind 12: it calls deletePlaylistByName on the video
         * PlaylistRepository. Neither branch waits for the launched work, so the caller cannot
         * observe when it completes.
         */
        13 -> { val exists = value as Boolean; val repository = target as PlaylistRepository; val playlistModel = argument as PlayListModel; if (exists) CoroutineScope(Dispatchers.IO).launch { repository.deletePlaylistByName(playlistModel) }; Unit }
