package com.galrito.mediaplayer.ui.mndownloader.models

import json.JsonField

/**
 * Only image_url is var, so it alone can be reassigned after construction.
 */
data class DownloadablesModel(

    @JsonField("status")
    val status: Boolean,

    @JsonField("title")
    val title: String,

    @JsonField("downloadables")
    val downloadables: List<Downloadable>,

    @JsonField("image_url")
    var image_url: String,

    @JsonField("platform")
    val platform: String
)
