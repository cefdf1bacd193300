/*
 * Describes one media entry, whose thumbnail may be null and whose isDownloading flag defaults to
 * false.
 */
package com.galrito.mediaplayer.ui.mndownloader.models

import android.graphics.Bitmap
import android.net.Uri

data class Video(
    val uri: Uri,
    val path: String,
    val name: String,
    val thumbnail: Bitmap?,
    val size: Long,
    val duration: Long,
    var realpos: Int,
    val isDownloading: Boolean = false

)
