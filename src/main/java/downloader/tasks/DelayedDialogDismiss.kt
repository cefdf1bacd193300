/*
 * After 15 seconds, dismisses the fragment's dialog if there is one, whatever the value of active.
 * active only decides whether a debug line is logged, and any exception is ignored.
 */
package downloader.tasks

import android.util.Log
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.DownloaderFragment
import kotlinx.coroutines.delay

suspend fun DownloaderFragment.delayedDialogDismiss() {
    delay(15000)

    try {
        if(!active){
            dialog?.dismiss()
            Log.d("api_test", "onViewCreated: called ")
        }else{
            dialog?.dismiss()
        }
    } catch (e: Exception) {
    }
}
