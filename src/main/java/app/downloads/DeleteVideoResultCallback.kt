/*
 * Reloads the downloaded-videos list for the fragment, both on swipe-to-refresh and after a
 * launched activity returns; in the second case the selected video's content URI is deleted first.
 */
package app.downloads

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.DownloadedFragment

class DeleteVideoResultCallback(private val fragment: DownloadedFragment) : ActivityResultCallback<ActivityResult>, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {

        override fun onActivityResult(result: ActivityResult) {
        // Deletion and reload happen only on RESULT_OK; any other result leaves the list
        // untouched.
        if (result.resultCode == Activity.RESULT_OK) {
                val context = fragment.requireContext()
                val path = fragment.selectedVideoModel.uri
                // A failed delete is ignored, but the list is still reloaded.
                try {
                    context.contentResolver.delete(path, null, null)
                } catch (e: Exception) {
                }
                fragment.loadVideos()
            }
        }

    override fun onRefresh() {
        fragment.loadVideos()
    }
}
