package com.galrito.mediaplayer.model

import android.net.Uri
import java.io.File

/**
 * One audio's file, content Uri and listing metadata kept together.
 */
data class AudioModel(
    var file: File,
    var uri: Uri,
    var path: String,
    var title: String,
    var duration: Long,
    var size: Long,
    var dateAdded: Long
)
