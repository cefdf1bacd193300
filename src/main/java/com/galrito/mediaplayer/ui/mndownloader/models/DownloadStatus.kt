/*
 * Three sealed cases of download state, each keyed by downloadId, so an exhaustive when over them
 * needs no else branch.
 */
package com.galrito.mediaplayer.ui.mndownloader.models

import android.net.Uri

sealed class DownloadStatus {
    data class InProgress(val downloadId: Long) : DownloadStatus()
    data class Completed(val downloadId: Long, val localUri: Uri) : DownloadStatus()
    data class Failed(val downloadId: Long, val reason: String) : DownloadStatus()
}
