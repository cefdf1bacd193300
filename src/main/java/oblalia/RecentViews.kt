/*
 * Defines view holders for the recent-audio rows and their ad rows, plus a small step that draws a
 * recent audio's art.
 */
package oblalia

import android.content.Context
import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import adapter.showArt
import app.databinding.ItemAudioBinding
import app.databinding.NativeAdLayoutBinding

/** A recent audio's row of adapter.AudioListAdapter (list type 2). */
class OblaLiaViewHolder(val binding: ItemAudioBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * Banner and native ad rows both hold a NativeAdLayoutBinding, so only the holder class tells them
 * apart.
 */
class RecentBannerViewHolder(val binding: NativeAdLayoutBinding) : RecyclerView.ViewHolder(binding.root)

class RecentNativeViewHolder(val binding: NativeAdLayoutBinding) : RecyclerView.ViewHolder(binding.root)

/** Shows a recent audio's art in its row, or the placeholder when it has none. */
class RecentThumbnailUpdater(private val thumb: Bitmap?, private val context: Context, private val holder: RecyclerView.ViewHolder) {
    /**
     * The holder is cast to OblaLiaViewHolder, so invoking this for an ad row's holder throws
     * ClassCastException.
     */
    operator fun invoke() = showArt(thumb, (holder as OblaLiaViewHolder).binding.imgAudio)
}
