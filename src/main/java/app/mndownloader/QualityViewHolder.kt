package app.mndownloader

import androidx.recyclerview.widget.RecyclerView
import quality.QualityItemBinding

/** A row of the quality sheet. */
class QualityViewHolder(val binding: QualityItemBinding) : RecyclerView.ViewHolder(binding.getRoot())
