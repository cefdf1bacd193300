/*
 * View holders for the playlist and playlist-audio lists, each exposing its binding, plus one
 * Glide helper that fills their art images. Banner and native ad rows of both lists reuse the same
 * NativeAdLayoutBinding, so only the holder class tells an adapter which kind of row it holds.
 */
package adapter

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAudioBinding
import app.databinding.NativeAdLayoutBinding
import com.bumptech.glide.Glide
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.databinding.SingleItemPlaylistsBinding
import com.galrito.mediaplayer.databinding.SingleItemVideoAddingBinding

/** A playlist row of [AudioListAdapter] (list type 0). */
class PlaylistViewHolder(val binding: SingleItemPlaylistsBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * Has the same binding type as the native holder. Its class alone marks the row as a banner.
 */
class PlaylistBannerViewHolder(val binding: NativeAdLayoutBinding) : RecyclerView.ViewHolder(binding.root)

class PlaylistNativeViewHolder(val binding: NativeAdLayoutBinding) : RecyclerView.ViewHolder(binding.root)

/** An audio row of a playlist (list type 1). */
class PlaylistAudioViewHolder(val binding: ItemAudioBinding) : RecyclerView.ViewHolder(binding.root)

class PlaylistAudioBannerViewHolder(val binding: NativeAdLayoutBinding) : RecyclerView.ViewHolder(binding.root)

class PlaylistAudioNativeViewHolder(val binding: NativeAdLayoutBinding) : RecyclerView.ViewHolder(binding.root)

/** Shows a playlist audio's art in its row, or the placeholder when it has none. */
fun setAudioThumbnail(thumbnail: Any?, context: Context, holder: RecyclerView.ViewHolder) {
    /**
     * Only PlaylistAudioViewHolder can be passed, since any other holder fails the cast.
     */
    showArt(thumbnail, (holder as PlaylistAudioViewHolder).binding.imgAudio)
}

/** Shows the art of a playlist's last added audio in its row, or the placeholder. */
fun setPlaylistThumbnail(bitmap: Any?, holder: RecyclerView.ViewHolder) {
    // Only PlaylistViewHolder can be passed, since any other holder fails the cast.
    showArt(bitmap, (holder as PlaylistViewHolder).binding.imgVideoPreview)
}

internal fun showArt(art: Any?, image: ImageView) {
    // A null art loads the placeholder directly, and the same drawable shows while loading and on
    // failure, so the image is never left blank. Glide.with(image) ties the load to that view.
    Glide.with(image).load(art ?: R.drawable.ic_audio_placeholder).placeholder(R.drawable.ic_audio_placeholder)
        .error(R.drawable.ic_audio_placeholder).into(image)
}

/** A row of the adding screen's audio list ([VideoAdapter]). */
class VideoViewHolder(val binding: SingleItemVideoAddingBinding) : RecyclerView.ViewHolder(binding.root)
