/*
 * The val always refers to the same ArrayList, so callers change its contents rather than
 * replacing the list.
 */
package download

import com.galrito.mediaplayer.ui.mndownloader.models.DownloadablesModel

/**
 * The media API's last answer, whose downloadables the quality sheet offers.
 */
object DownloadsData {
    val arrayList: ArrayList<DownloadablesModel>? = ArrayList()
}
