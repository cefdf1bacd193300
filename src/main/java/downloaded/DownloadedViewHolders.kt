package downloaded

import androidx.recyclerview.widget.RecyclerView
import app.databinding.NativeAdLayoutBinding
import itembinding.ItemVideoBinding

/** A downloaded video's row of the Downloaded tab. */
class DownloadedItemViewHolder(val binding: ItemVideoBinding) : RecyclerView.ViewHolder(binding.root)

/** A banner row between the downloaded videos. */
class DownloadedBannerViewHolder(val binding: NativeAdLayoutBinding) : RecyclerView.ViewHolder(binding.root)

/** A native ad row between the downloaded videos. */
class DownloadedNativeViewHolder(val binding: NativeAdLayoutBinding) : RecyclerView.ViewHolder(binding.root)
