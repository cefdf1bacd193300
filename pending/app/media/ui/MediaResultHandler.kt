/*
 * Handles confirmation results for the all-videos fragment's selected video: kind 0 deletes it and
 * any other kind renames it to newName. It also serves as a refresh listener that reloads the
 * repository's videos. Both result paths require RESULT_OK and read selectedVideoModel, so the
 * selection must still be set when the result comes back.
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
import app.fetch.VideoRepository
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment
import refresh.RefreshListener

class MediaResultHandler(
    val fragment: MediaFragment,
    val kind: Int
) : ActivityResultCallback<ActivityResult>, RefreshListener {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                val folder = fragment
                if (result.resultCode != Activity.RESULT_OK) return
                // Fails early when no video is selected
                folder.selectedVideoModel
                try {
                    val contentResolver: ContentResolver? = folder.context?.contentResolver
                    val deletedRows: Int
                    if (contentResolver != null) {
                        // delete returns the count of removed rows; only a positive count removes
                        // the item from the fragment's list.
                        deletedRows = contentResolver.delete(folder.selectedVideoModel.uri, null, null)
                    } else {
                        deletedRows = 0
                    }
                    if (deletedRows > 0) {
                        folder.removeDeletedVideo()
                    }
                } catch (e: Exception) {
                    return
                }
                return
            }

            else -> {
                val folder = fragment
                if (result.resultCode != Activity.RESULT_OK) return
                val contentResolver: ContentResolver? = folder.context?.contentResolver
                val contentValues = ContentValues().apply {
                    put(MediaStore.Video.Media.DISPLAY_NAME, folder.newName)
                }
                // Zero updated rows means the rename did not apply, so a toast is shown instead of
                // a scan.
                val updatedRows = contentResolver?.update(folder.selectedVideoModel.uri, contentValues, null, null) ?: 0
                if (updatedRows > 0) {
                    // Rescans the file path so the media index picks up the new display name;
                    // MediaScanCallback with kind 3 receives the scan result.
                    MediaScannerConnection.scanFile(
                        folder.requireContext(),
                        arrayOf(folder.selectedVideoModel.path),
                        null,
                        MediaScanCallback(folder, 3)
                    )
                } else {
                    Toast.makeText(folder.requireContext(), "Internal Error...", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Reloads the repository's video list using the fragment's context; requireContext throws if
     * the fragment is detached.
     */
    override fun onRefresh() {
        val folder = fragment
        VideoRepository.loadVideos(folder.requireContext())
    }
}
