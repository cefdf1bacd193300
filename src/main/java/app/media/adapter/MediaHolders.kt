/*
 * RecyclerView holders for the media list's audio rows and ad slots, plus a helper that loads an
 * audio row's thumbnail with Glide. The two ad holders wrap the same layout binding and differ
 * only in class.
 */
package app.media.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAudioBinding
import app.databinding.NativeAdLayoutBinding
import com.bumptech.glide.Glide
import com.galrito.mediaplayer.R

/** Holds an audio row of [MediaListAdapter]. */
class AudioHolder(val binding: ItemAudioBinding) : RecyclerView.ViewHolder(binding.root)

/** Holds a banner ad slot of [MediaListAdapter]. */
class BannerAdHolder(val adView: NativeAdLayoutBinding) : RecyclerView.ViewHolder(adView.root)

/** Holds a native ad slot of [MediaListAdapter]. */
class NativeAdHolder(val adView: NativeAdLayoutBinding) : RecyclerView.ViewHolder(adView.root)

/** Puts the loaded [thumbnail] of an audio row in its image, or the placeholder when there is none. */
class AdEventListener(private val thumbnail: Any?, private val context: Context, private val holder: RecyclerView.ViewHolder) {
    fun load() {
        // Any holder that is not an AudioHolder is left untouched.
        val image = (holder as? AudioHolder)?.binding?.imgAudio ?: return
        // A null thumbnail loads the placeholder itself; the placeholder also shows while loading
        // and on error.
        Glide.with(context).load(thumbnail ?: R.drawable.ic_audio_placeholder)
            .placeholder(R.drawable.ic_audio_placeholder).error(R.drawable.ic_audio_placeholder).into(image)
    }
}
