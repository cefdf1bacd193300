/*
 * Turns the ad's completion callback into the delayed dismiss-and-download step.
 */
package app.melveza

import android.util.Log
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InterstitialCallback(
    val dialog: BottomSheetDialog,
    val downloader: ReelDownloader,
    val url: String,
    val useOriginal: Boolean
) : (Boolean) -> Unit {

    override fun invoke(completed: Boolean) {
        Log.d("maniTesting", "displayInterstitialAdWithoutCountWithCallBack: called. $completed")

        // completed is only logged; the dialog is closed and the download started in every case,
        // on the main dispatcher because the dialog is touched.
        CoroutineScope(Dispatchers.Main).launch {
            dismissDelayedDownload(dialog, downloader, useOriginal, url)
        }
    }
}
