/*
 * Holds one video file's location, name, resolution, length, size and last-modified time; the
 * extension properties below expose the same fields under shorter names.
 */
package com.galrito.mediaplayer.model

import android.net.Uri
import java.io.File

data class VideoModel(
    var file: File,
    var videoUri: Uri,
    var filePath: String,
    var videoName: String,
    var videoResolution: String,
    var videoLength: Long,
    var videoSize: Long,
    var videoLastModified: Long
)

/** The names the newer screens read a video's fields under. */
val VideoModel.title: String get() = videoName
val VideoModel.uri: Uri get() = videoUri
val VideoModel.path: String get() = filePath
val VideoModel.size: Long get() = videoSize
val VideoModel.resolution: String get() = videoResolution
val VideoModel.duration: Long get() = videoLength
/**
 * dateAdded returns the last-modified value, not a separate time of adding.
 */
val VideoModel.dateAdded: Long get() = videoLastModified
