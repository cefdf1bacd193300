package app.audio.folder

import android.app.RecoverableSecurityException
import android.content.ContentValues
import android.media.MediaScannerConnection
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.viewModelScope
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.AudioPlaylistsFragment
import kotlinx.coroutines.launch
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AudioMediaFolderFragment

/**
 * Callback for a rename prompt: the Boolean says whether to apply the rename, the String is the
 * new title. kind decides how target and model are cast, so a kind that does not match the
 * argument types throws ClassCastException. The kinds of the screens not yet built wait in
 * pending/app/audio/folder/RenameCallback.2.kt.
 */
class RenameCallback(
    private val target: Any,
    private val model: Any,
    private val kind: Int
) : (Boolean, String) -> Unit {
    /**
     * When renamePair is false, no kind changes anything.
     */
    override fun invoke(renamePair: Boolean, newTitle: String) {
        when (kind) {
            2 -> {
                // For playlist renames the playlist comes first and the fragment second
                val playlist = target as AudioPlaylistModel
                val fragment = model as AudioPlaylistsFragment
                if (renamePair) {
                    // A renamed copy is saved, so the row's own object keeps the old name and the
                    // list's diff sees the change. The save runs in viewModelScope, so it is tied
                    // to the view model's lifetime and not to this call.
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch {
                        viewModel.updatePlaylist(playlist.copy(playlistName = newTitle))
                    }
                }
            }
            1 -> {
                val fragment = target as AudioMediaFolderFragment
                val media = model as AudioModel
                if (renamePair) {
                    val contentResolver = fragment.requireContext().contentResolver
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.Audio.Media.DISPLAY_NAME, newTitle)
                    fragment.newName = newTitle
                    fragment.selectedAudioModel = media
                    try {
                        contentResolver.update(media.uri, contentValues, null, null)
                        MediaScannerConnection.scanFile(
                            fragment.requireContext(),
                            arrayOf(fragment.selectedAudioModel.path),
                            null,
                            MediaScanCallback(fragment, 1)
                        )
                    } catch (securityException: SecurityException) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (securityException is RecoverableSecurityException) {
                                val intentSender =
                                    securityException.userAction.actionIntent.intentSender
                                try {
                                    // For this kind, the consent result is delivered through
                                    // documentPickerLauncher.
                                    fragment.documentPickerLauncher.launch(
                                        IntentSenderRequest
                                            .Builder(intentSender)
                                            .build()
                                    )
                                } catch (e: Exception) {
                                    Log.d("excep", "exception in try intent sender")
                                }
                            }
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }
}
