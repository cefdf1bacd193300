/*
 * Packs a video position, a fixed fragValue of 2 and a URI string into a Bundle under videoPos,
 * fragValue and fragUrl.
 */
package app.downloads

import android.os.Bundle

class VideoArgsBundler() : (Int, Int, String) -> Unit {
    override fun invoke(videoPos: Int, position: Int, uri: String) {
        val bundle = Bundle().apply {
            putInt("videoPos", videoPos)
            putInt("fragValue", 2)
            putString("fragUrl", uri)
        }
    }
}
