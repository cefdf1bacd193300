/*
 * Handles the result of a system permission request for the selected audio file. When onResult is
 * 0, it renames the file in MediaStore; any other value deletes the file. Nothing happens unless
 * the result is RESULT_OK.
 */
package app.audio.folder

import android.app.Activity
import android.content.ContentValues
import android.media.MediaScannerConnection
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AudioMediaFolderFragment

class ResultCallback(private val fragment: AudioMediaFolderFragment, private val onResult: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (onResult) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val contentResolver = fragment.context?.contentResolver
                    val selectedAudioFileContentValues = ContentValues().apply {
                        // The new display name is read from fragment.newName at the time the
                        // result arrives.
                        put(MediaStore.Files.FileColumns.DISPLAY_NAME, fragment.newName)
                    }
                    // A null context yields 0 rows and falls through to the error toast.
                    val rowsUpdated = contentResolver?.update(
                        fragment.selectedAudioModel.uri,
                        selectedAudioFileContentValues,
                        null,
                        null
                    ) ?: 0
                    if (rowsUpdated > 0) {
                        // A successful rename triggers a rescan of the file's path, and
                        // MediaScanCallback handles the outcome.
                        MediaScannerConnection.scanFile(
                            fragment.requireContext(),
                            arrayOf(fragment.selectedAudioModel.path),
                            null,
                            MediaScanCallback(fragment, 1)
                        )
                    } else {
                        Toast.makeText(fragment.requireContext(), "Internal Error...", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    try {
                        // If user granted permission
                        val rowsDeleted = fragment.context?.contentResolver?.delete(fragment.selectedAudioModel.uri, null, null) ?: 0
                        // The fragment drops the item only when at least one row was deleted.
                        // Failures are swallowed silently.
                        if (rowsDeleted > 0) {
                            fragment.removeSelectedAudio()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
