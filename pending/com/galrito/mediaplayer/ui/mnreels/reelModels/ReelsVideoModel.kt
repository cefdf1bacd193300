package com.galrito.mediaplayer.ui.mnreels.reelModels

import androidx.annotation.Keep

import e3.b_2

/**
 * Every field is nullable, so callers must handle each one being absent.
 */
@Keep
data class ReelsVideoModel(
    @b_2("id") val id: Int? = null,
    @b_2("category") val category: String? = null,
    @b_2("region") val region: String? = null,
    @b_2("is_downloadable") var isDownloadable: Boolean? = null,
    @b_2("video_url") val videoUrl: String? = null
)
