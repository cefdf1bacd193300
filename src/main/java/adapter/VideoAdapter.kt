/*
 * Shows selectable audio items as rows with title, duration, check box and a thumbnail loaded in
 * the background. Each bind attaches a ClickListener to the row and a CheckChangeListener to the
 * box. Both keep the bind-time position and act through the isSelected flag in currentList. The
 * box listener also passes the item and its new state to callback.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import com.galrito.mediaplayer.databinding.SingleItemVideoAddingBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.model.SelectableAudio
import app.media.callbacks.PlaylistDiffCallback
import com.galrito.mediaplayer.utils.toDuration

class VideoAdapter(val callback: (AudioModel, Boolean) -> Unit ):
    ListAdapter<SelectableAudio, RecyclerView.ViewHolder>(PlaylistDiffCallback(5) as DiffUtil.ItemCallback<SelectableAudio>){
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return VideoViewHolder(
            SingleItemVideoAddingBinding
                .inflate(LayoutInflater.from(parent.context),
                    parent,
                    false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            val data = currentList[position]
            // Throws if an item has no audio.
            val audio = data.audio!!
            // Each bind starts its own coroutine; the loader ignores the result if the holder has
            // since moved to another position.
            CoroutineScope(Dispatchers.IO).launch {
                ThumbnailLoader(audio, holder.itemView.context, holder).load()
            }
            holder.binding.tvVideoName.text = audio.title
            holder.binding.timeDuration.text = audio.duration.toDuration()
            // Removed first so that restoring the saved state on a recycled holder does not fire
            // the previous row's listener and callback.
            holder.binding.checkboxSelected.setOnCheckedChangeListener(null)
            holder.binding.checkboxSelected.isChecked = currentList[position].isSelected
            holder.binding.layoutItem.setOnClickListener(ClickListener(position, holder, this))
            holder.binding.checkboxSelected.setOnCheckedChangeListener(CheckChangeListener(position, audio, this))
        }
    }
}
