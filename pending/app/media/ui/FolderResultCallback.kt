/*
 * Handles the result of a confirmation activity for the folder screen's selected video: kind 0
 * renames it and any other kind deletes it. Both paths do nothing unless the result is RESULT_OK.
 * Both read getSelectedVideoModel(), so the selection must still be set when the result arrives. A
 * successful rename triggers a media scan, and a successful delete removes the item from the
 * fragment.
 */
package app.media.ui

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.media.MediaScannerConnection
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.audio.folder.MediaScanCallback
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFolderFragment

class FolderResultCallback(
    val fragment: MediaFolderFragment,
    val kind: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                val folder = fragment
                if (result.resultCode != Activity.RESULT_OK) return
                val contentResolver: ContentResolver? = folder.context?.contentResolver
                val contentValues = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, folder.newName)
                }
                // update returns the number of rows changed. Zero means the rename did not apply,
                // and a toast is shown instead of a scan.
                val updatedRows = contentResolver?.update(folder.getSelectedVideoModel().uri, contentValues, null, null) ?: 0
                if (updatedRows > 0) {
                    // Rescans the file path so the media index sees the new name;
                    // MediaScanCallback with kind 2 is notified when the scan finishes.
                    MediaScannerConnection.scanFile(
                        folder.requireContext(),
                        arrayOf(folder.getSelectedVideoModel().path),
                        null,
                        MediaScanCallback(folder, 2)
                    )
                } else {
                    Toast.makeText(folder.requireContext(), "Internal Error...", Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                val folder = fragment
                if (result.resultCode != Activity.RESULT_OK) return
                folder.getSelectedVideoModel()
                try {
                    val contentResolver: ContentResolver? = folder.context?.contentResolver
                    // Only a positive deleted-row count removes the item from the fragment, so the
                    // list stays in step with the provider.
                    val deletedRows = contentResolver?.delete(folder.getSelectedVideoModel().uri, null, null) ?: 0
                    if (deletedRows > 0) {
                        folder.removeSelectedVideo()
                    }
                } catch (e: Exception) {
                    return
                }
                return
            }
        }
    }
}
