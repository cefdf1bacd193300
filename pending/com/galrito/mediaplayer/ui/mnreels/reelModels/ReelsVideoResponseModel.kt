package com.galrito.mediaplayer.ui.mnreels.reelModels

import androidx.annotation.Keep

import e3.b_2

/**
 * The videos list may be null as well as empty, so check both.
 */
@Keep
data class ReelsVideoResponseModel(
    @b_2("videos") val videos: List<ReelsVideoModel>? = null
)
