/*
 * Lists videos as checkable rows for picking which ones to add to a playlist. Each
 * SelectableVideos entry carries its own isSelected flag. On bind, the checkbox is set from that
 * flag; a tap on the row flips the checkbox, and the checkbox listener writes the new state back
 * to the entry and reports the video and state to onVideoClick. dataUpdated swaps the list
 * contents in place and redraws every row.
 */
package com.galrito.mediaplayer.ui.playlists.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.galrito.mediaplayer.databinding.SingleItemVideoAddingBinding
import com.galrito.mediaplayer.model.SelectableVideos
import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.utils.toDuration
import com.galrito.mediaplayer.utils.toSizeMbGb

class PlaylistVideoAddingAdapter(
    private val list: MutableList<SelectableVideos>,
    private val onVideoClick: (VideoModel,Boolean) -> Unit,
) : RecyclerView.Adapter<ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return VideoAddingViewHolder(
            SingleItemVideoAddingBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    inner class VideoAddingViewHolder(val binding: SingleItemVideoAddingBinding) :
        ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is VideoAddingViewHolder) {
            val model = list[position]
            val videoModel = model.videoModel
            holder.binding.let {
                it.tvVideoName.text = videoModel.videoName
                it.tvSize.text = videoModel.videoSize.toSizeMbGb()
                // Duration comes from videoLength and the preview from videoUri, the field names
                // this model uses.
                it.timeDuration.text = videoModel.videoLength.toDuration()
                Glide.with(holder.itemView.context).load(videoModel.videoUri)
                    .into(it.imgVideoPreview)

                // Detach the listener so restoring the checked state does not trigger it
                it.checkboxSelected.setOnCheckedChangeListener(null)

                // Restoring the flag here lets a recycled row show the right state for its own
                // entry, not the previous one.
                it.checkboxSelected.isChecked = list[position].isSelected

                // The row tap only flips the checkbox, which fires the listener below. Taps on the
                // row and on the checkbox itself therefore go through one path.
                it.mediaItem.setOnClickListener {
                    holder.binding.checkboxSelected.isChecked = !list[position].isSelected
                }

                // Writing isChecked back to the entry keeps the state when the row scrolls away
                // and is bound again. The callback is then told, for example (video, true) after a
                // check and (video, false) after an uncheck.
                it.checkboxSelected.setOnCheckedChangeListener { _, isChecked ->
                    list[position].isSelected = isChecked
                    onVideoClick.invoke(videoModel,isChecked)
                }

            }
        }
    }

    /**
     * Clears and refills the adapter's list, then redraws every row.
     */
    fun dataUpdated(videosList: List<SelectableVideos>) {
        list.clear()
        list.addAll(videosList)
        notifyDataSetChanged()
    }


}
