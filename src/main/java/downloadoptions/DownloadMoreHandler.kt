package downloadoptions

import android.view.View

/** A downloaded video row's menu button as the Downloaded tab handles it. */
typealias DownloadMoreHandler = (Any, View) -> Unit
