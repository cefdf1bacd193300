package recent

import androidx.recyclerview.widget.RecyclerView
import app.databinding.NativeAdLayoutBinding
import videobinding.AllVideosBinding

/** A recently played video's row. */
class RecentVideoViewHolder(val binding: AllVideosBinding) : RecyclerView.ViewHolder(binding.root)

/** A banner row between the recent videos. */
class RecentBannerViewHolder(val binding: NativeAdLayoutBinding) : RecyclerView.ViewHolder(binding.root)

/** A native ad row between the recent videos. */
class RecentNativeViewHolder(val binding: NativeAdLayoutBinding) : RecyclerView.ViewHolder(binding.root)
