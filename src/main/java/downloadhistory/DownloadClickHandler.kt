package downloadhistory

import android.net.Uri

/** A downloaded video's tap as the Downloaded tab handles it: the video's index, the row's position and its uri. */
typealias DownloadClickHandler = (Int, Int, Uri) -> Unit
