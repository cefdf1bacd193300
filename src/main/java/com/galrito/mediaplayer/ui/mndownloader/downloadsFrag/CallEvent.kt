/*
 * callEvent searches the activity's fragment tree depth-first for a DownloaderFragment and runs a
 * new LinkCheckTask for the link on it. callDrList logs the link and stores it in MainActivity's
 * shared field.
 */
package com.galrito.mediaplayer.ui.mndownloader.downloadsFrag

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.galrito.mediaplayer.ui.MainActivity
import downloader.tasks.LinkCheckTask

/** Hands a link entered on the downloader screen on to its link check. */
object CallEvent {

    fun callEvent(activity: FragmentActivity, link: String) {
        // If no DownloaderFragment is found anywhere, the link is dropped.
        val fragment = find(activity.supportFragmentManager) ?: return
        LinkCheckTask(link, fragment)()
    }

    /** Keeps the text entered in the locker mode as the activity's last link. */
    fun callDrList(activity: FragmentActivity?, link: String) {
        Log.d("dr_list", "browsed: $link")
        MainActivity.clipboardString = link
    }

    /**
     * Each fragment is tested before its children, so the first match in manager order wins.
     */
    private fun find(manager: FragmentManager): DownloaderFragment? {
        for (fragment: Fragment in manager.fragments) {
            if (fragment is DownloaderFragment) return fragment
            find(fragment.childFragmentManager)?.let { return it }
        }
        return null
    }
}
