/*
 * Gson model for one reel video. Each field maps to its JSON key and is nullable, so a missing key
 * leaves null; @Keep keeps the class through shrinking.
 */
package com.galrito.mediaplayer.ui.mnreels.reelModels

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ReelsVideoModel(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("is_downloadable") var isDownloadable: Boolean? = null,
    @SerializedName("video_url") val videoUrl: String? = null
)
