/*
 * One download option, made of a quality label and its URL.
 */
package com.galrito.mediaplayer.ui.mndownloader.models

data class Downloadable(
    val quality: String,
    val url: String
)
