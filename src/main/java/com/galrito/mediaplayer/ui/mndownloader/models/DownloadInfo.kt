/*
 * Immutable snapshot of one download, where isDownloading defaults to true when omitted.
 */
package com.galrito.mediaplayer.ui.mndownloader.models

data class DownloadInfo(val downloadId: Long, val title: String, val status: Int, val progress: Int, val isDownloading: Boolean = true)
