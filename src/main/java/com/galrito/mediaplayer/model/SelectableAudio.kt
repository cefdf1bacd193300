package com.galrito.mediaplayer.model

/**
 * Pairs one audio with its selection flag, which starts unselected.
 */
data class SelectableAudio(
    var audio: AudioModel? = null,
    var isSelected: Boolean = false
)
