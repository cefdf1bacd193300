/*
 * Gson fills this from JSON, matching each field by its SerializedName key.
 */
package com.galrito.mediaplayer.ui.mndownloader.models

import com.google.gson.annotations.SerializedName

data class DownloadablesModel(

    @SerializedName("status")
    val status: Boolean,

    @SerializedName("title")
    val title: String,

    @SerializedName("downloadables")
    val downloadables: List<Downloadable>,

    @SerializedName("image_url")
    var image_url: String,

    @SerializedName("platform")
    val platform: String
)
