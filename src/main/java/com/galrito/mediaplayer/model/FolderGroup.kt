package com.galrito.mediaplayer.model

/**
 * One MediaStore folder (bucket) with the videos or the audios listed in it.
 */
data class FolderGroup(
    var name: String,
    var path: String,
    var videos: MutableList<VideoModel> = ArrayList(),
    var audios: MutableList<AudioModel> = ArrayList()
)
