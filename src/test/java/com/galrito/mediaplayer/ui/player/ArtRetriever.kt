/*
 * Robolectric shadow for MediaMetadataRetriever that remembers the last data source, either a path
 * or a uri.toString(), and answers getEmbeddedPicture from the shared art map. Tests fill art
 * before the code under test opens the source; a source with no entry gives null.
 */
package com.galrito.mediaplayer.ui.player

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever

/** The host's retriever reads no embedded picture; this one gives [art] for the sources named in it. */
@Implements(MediaMetadataRetriever::class)
class ArtRetriever : ShadowMediaMetadataRetriever() {
    private var source: String? = null

    @Implementation
    override fun setDataSource(path: String) { source = path; super.setDataSource(path) }

    @Implementation
    override fun setDataSource(context: Context, uri: Uri) { source = uri.toString(); super.setDataSource(context, uri) }

    @Implementation
    fun getEmbeddedPicture(): ByteArray? = art[source]

    companion object {
        val art = HashMap<String, ByteArray>()
    }
}
