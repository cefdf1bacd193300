/*
 * Tracks one download record, where only title and downloadId are fixed and the rest update in
 * place.
 */
package com.galrito.mediaplayer.ui.mndownloader.models

data class ProcessingDownloadsDetails(val title: String, val downloadId: Long, var progress: Int,var status:String, var total: Long, var thumbnil: String, var urls:String)
