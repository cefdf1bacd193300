/*
 * Handles a fetched downloadables model. A null model closes the progress dialog and re-enables
 * the title field. If the first entry is an image, the dialog closes and a toast is shown.
 * Otherwise the shared download list is refilled from the model and the first entry's URL is
 * handed to ReelDownloader. The first entry alone decides which of these happens.
 */
package downloader.tasks

import android.util.Log
import android.widget.Toast
import app.flags.AppFlags
import app.melveza.ReelDownloader
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.DownloaderFragment
import com.galrito.mediaplayer.ui.mndownloader.models.DownloadablesModel
import download.DownloadsData

suspend fun DownloaderFragment.downloadablesHandler(it: DownloadablesModel?){
    if (it != null) {
        // Resets the shared result to null. postValue delivers the value later on the main thread,
        // so observers receive this null after the current model.
        mainViewModel.mutableResult.postValue(null)
        if (it.downloadables.isNotEmpty()) {
            // Exact, case-sensitive match, checked on the first entry only. An empty list matches
            // no branch, so the dialog stays open.
            if (it.downloadables[0].quality.contentEquals("Image")) {
                Toast.makeText(requireContext(), "Image Can't Be Downloaded", Toast.LENGTH_LONG).show()
                dialog?.dismiss()
            } else {
                dialog?.dismiss()

                // These are safe calls: if arrayList is null, the list is neither cleared nor
                // filled, yet the download below still starts.
                DownloadsData.arrayList?.clear()
                DownloadsData.arrayList?.addAll(AppFlags.toDownloadList(it))
                pendingUrl = it.downloadables[0].url
                var pendingQuality: String = it.downloadables[0].quality
                // A null URL on the first entry stops here with a toast; the dialog was already
                // closed above.
                if (pendingUrl == null) {
                    Toast.makeText(
                        requireContext(),
                        "Please Select Quality to download Video",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (pendingQuality!!.contentEquals("Image")) {
                    Toast.makeText(requireContext(), "Image Can't be Downloaded", Toast.LENGTH_SHORT).show()
                } else {
                    Log.d("test_downloads", "in showBottomSheetDialogue else download button called")
                    bottomSheetDialog1?.dismiss()
                    // The bottom sheet is closed first. The URL is passed as text, along with
                    // false and the model's image URL.
                    ReelDownloader.downloadReel(helper, pendingUrl.toString(), false, it.image_url)

                }
            }
        }
    } else {
        dialog?.dismiss()
        bind.titleView.isEnabled = true
    }
}
