/*
 * Fills the shared media cache for reels listed in AppConfig.entries. For each URL not yet in
 * MyApplication.simpleCache, it prepares a separate ExoPlayer through the cache-backed data
 * source. The attached PlayerStopListener stops and releases that player once it is ready or
 * fails. Playback on screen is left untouched.
 */
package reels

import android.net.Uri
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.ads.AppConfig
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.ui.mnreels.ReelsFragment

class ReelsPreloadJob(
    val fragment: ReelsFragment,
) {

    // Buffers the first six reels that are not yet in the cache.
    fun preload() {
        val videos = AppConfig.entries
        if (videos != null) {
            // Six entries are examined, including null or already cached ones, so fewer than six
            // players may be started.
            for (model in videos.take(6)) {
                val url = model?.videoUrl
                val cache = MyApplication.simpleCache
                if (cache != null) {
                    val keys = cache.keys
                    // A missing cache or key set falls through to the log below, so "already in
                    // cache" also appears when there is no cache at all.
                    if (keys != null && !keys.contains(url)) {
                        val mediaItem = MediaItem.fromUri(Uri.parse(url))
                        val factory = MyApplication.cacheDataSourceFactory
                        if (factory != null) {
                            val mediaSource = ProgressiveMediaSource.Factory(factory).createMediaSource(mediaItem)
                            val mediaPlayer = ExoPlayer.Builder(fragment.requireContext()).build()
                            mediaPlayer.setMediaSource(mediaSource)
                            mediaPlayer.prepare()
                            mediaPlayer.addListener(PlayerStopListener(mediaPlayer))
                        }
                        // Skips the log for uncached URLs, even when no factory exists and nothing
                        // was prepared.
                        continue
                    }
                }
                Log.d("maniTesting", "item already in cache")
            }
        }
    }
}
