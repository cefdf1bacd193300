package app.media.list

import androidx.recyclerview.widget.RecyclerView
import app.databinding.NativeAdLayoutBinding
import videobinding.AllVideosBinding

/** A playlist (history) video's row. */
class HistoryVideoViewHolder(val binding: AllVideosBinding) : RecyclerView.ViewHolder(binding.root)

/** A banner row between the history videos. */
class HistoryBannerViewHolder(val binding: NativeAdLayoutBinding) : RecyclerView.ViewHolder(binding.root)

/** A native ad row between the history videos. */
class HistoryNativeViewHolder(val binding: NativeAdLayoutBinding) : RecyclerView.ViewHolder(binding.root)
