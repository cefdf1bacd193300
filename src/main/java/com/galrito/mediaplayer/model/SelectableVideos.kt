/*
 * Pairs a VideoModel with a selection flag that starts unset.
 */
package com.galrito.mediaplayer.model

data class SelectableVideos(
    var videoModel: VideoModel,
    var isSelected: Boolean = false
)
