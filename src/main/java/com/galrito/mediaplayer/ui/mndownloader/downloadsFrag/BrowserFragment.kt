/*
 * A fragment with no view of its own; its companion fields live for the process and outlive any
 * instance.
 */
package com.galrito.mediaplayer.ui.mndownloader.downloadsFrag

import androidx.fragment.app.Fragment

/** The in-app browser's page; the downloader sets the mode it opens in and the link it starts on. */
class BrowserFragment : Fragment() {
    companion object {
        var counter = 0
        var connectionString = ""
    }
}
