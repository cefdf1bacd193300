/*
 * Handles a selected url by recording it on the downloader. It then either shows an interstitial
 * whose callback finishes the job, or dismisses the dialog and starts the download at once.
 */
package app.melveza

import androidx.fragment.app.FragmentActivity
import app.ads.AppConfig
import app.flags.AppFlags
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import android.util.Log

class MelveZaAction(
    val dialog: BottomSheetDialog,
    val downloader: ReelDownloader,
    val downloadAbleUrl: String,
    val useOriginal: Boolean
) : (String, String) -> Unit {

    override fun invoke(url: String, quality: String) {
        // This is set first, so the later downloader.url ?: downloadAbleUrl yields this url
        // whenever useOriginal is false; with useOriginal the constructor's downloadAbleUrl is
        // used.
        downloader.url = url

        try {
            if (AppConfig.menuOffset == 1 && !AppFlags.adsDisabled) {

                InterstitialHelper.displayInterstitialAdWithoutCountWithCallBack(
                    downloader.context as FragmentActivity,
                    InterstitialCallback(dialog, downloader, downloadAbleUrl, useOriginal)
                )
            } else {
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                }
                val downloadUrl = if (useOriginal) downloadAbleUrl else (downloader.url ?: downloadAbleUrl)
                downloader.startDownload(downloadUrl)
            }

        } catch (e: Exception) {
            // Any exception in the chosen path, such as a context that is not a FragmentActivity,
            // lands here and falls back to dismissing the dialog and downloading at once.
            Log.d("maniTesting", "exception from reels frag downloadReel: " + e.message)
            try {
                dialog.dismiss()
            } catch (e1: Exception) {
            }
            val downloadUrl = if (useOriginal) downloadAbleUrl else (downloader.url ?: downloadAbleUrl)
            downloader.startDownload(downloadUrl)
        }
    }
}
