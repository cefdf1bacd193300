/*
 * Gson wrapper whose "videos" array becomes a list of ReelsVideoModel, or null when the key is
 * absent.
 */
package com.galrito.mediaplayer.ui.mnreels.reelModels

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ReelsVideoResponseModel(
    @SerializedName("videos") val videos: List<ReelsVideoModel>? = null
)
