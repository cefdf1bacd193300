package downloader.tasks

import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.DownloaderFragment
import kotlinx.coroutines.delay
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Waits 250 ms, then copies the first https link in the clip's last item into the title field
 * and MainActivity.clipboardString, which the link sheet starts with.
 * With no clip, the text becomes "null" and matches nothing. Any exception leaves the field
 * unchanged.
 */
suspend fun DownloaderFragment.clipboardUrlReader(){
    delay(250)
    try {
        val clippedData = clipboardManager?.takeIf { it.hasPrimaryClip() }
        val primaryClip = clippedData?.primaryClip
        val clipItem = primaryClip?.getItemAt(primaryClip.itemCount - 1)?.takeIf { it.text != null }
        val totalText = clipItem?.text.toString()

        val regex = "https://\\S+"
        val pattern: Pattern = Pattern.compile(regex)
        val matcher: Matcher = pattern.matcher(totalText)

        val matchedUrl = if (matcher.find()) {
            matcher.group()
        } else {
            "No URL found"
        }

        if(matchedUrl.contains("https://")) {
            bind.titleView.setText(matchedUrl)
            // The link sheet starts with this link.
            MainActivity.clipboardString = matchedUrl
        }
    }catch (e: Exception){
        // nothing to do
    }

}
