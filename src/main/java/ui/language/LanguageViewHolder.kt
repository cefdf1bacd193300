package ui.language

import androidx.recyclerview.widget.RecyclerView
import flags.LanguageItemBinding

/** One row of the language list. */
class LanguageViewHolder(val binding: LanguageItemBinding) : RecyclerView.ViewHolder(binding.root)
