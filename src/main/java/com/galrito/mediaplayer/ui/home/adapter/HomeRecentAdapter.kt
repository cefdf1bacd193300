/*
 * Adapts a caller-owned list of recent videos into one of two row layouts chosen once by
 * isForHome: a compact thumbnail card for the home screen, or the full row with name, size,
 * duration and a more button. The flag both picks the view holder that onCreateViewHolder creates
 * and caps the count at 5 on home, and onBindViewHolder branches on the holder type to fill
 * whichever layout was inflated. Thumbnails come from the stored video path through Glide. setData
 * replaces the list in place and redraws every row.
 */
package com.galrito.mediaplayer.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galrito.mediaplayer.data.roomdb.model.recent.RecentVideoModel
import com.galrito.mediaplayer.databinding.SingleItemRecentVideoBinding
import com.galrito.mediaplayer.databinding.SingleItemVideoBinding
import com.galrito.mediaplayer.utils.toDuration
import com.galrito.mediaplayer.utils.toSizeMbGb
import com.galrito.mediaplayer.utils.visible

class HomeRecentAdapter(
    private val isForHome: Boolean = false,
    private val listOfRecent: MutableList<RecentVideoModel>,
    private val onMoreOptionsClick: (videoModel: RecentVideoModel, view: View) -> Unit,
    private val onVideoClick: (videoModel: RecentVideoModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every holder in one adapter has the same type, and the
        // constructor flag alone decides which one.
        return if (isForHome) {
            val binding: SingleItemRecentVideoBinding = SingleItemRecentVideoBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            VideoViewHolderForHome(binding)
        } else {
            val binding: SingleItemVideoBinding = SingleItemVideoBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            VideoViewHolder(binding)
        }
    }

    // On the home screen at most 5 recent videos are shown
    override fun getItemCount(): Int {
        // With 8 recent entries the home card shows 5 and the full list shows all 8; lists of 5 or
        // fewer show in full in either mode.
        return if (isForHome && listOfRecent.size > 5) {
            5
        } else {
            listOfRecent.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            val model = listOfRecent[position]

            Glide.with(holder.itemView.context)
                .load(model.videoPath)
                .into(holder.binding.imgVideoPreview)


            holder.binding.tvVideoName.text = model.videoName
            holder.binding.tvSize.text = model.videoSize.toSizeMbGb()
            holder.binding.timeDuration.text = model.videoLength.toDuration()

            Glide.with(holder.itemView.context)
                .load(model.videoPath)
                .into(holder.binding.imgVideoPreview)

            holder.binding.mediaItem.setOnClickListener {
                onVideoClick.invoke(model)
            }

            holder.binding.imgMore.visible()
            holder.binding.imgMore.setOnClickListener {
                onMoreOptionsClick.invoke(model, it)
            }
        } else if (holder is VideoViewHolderForHome) {

            val model = listOfRecent[position]
            Glide.with(holder.itemView.context)
                .load(model.videoPath)
                .into(holder.binding.imageThumb)

            holder.binding.layoutItem.setOnClickListener {
                onVideoClick.invoke(model)
            }

        }
    }

    fun dataUpdated() {
        notifyDataSetChanged()
    }

    /**
     * Clearing before adding means that entries missing from the new list disappear.
     */
    fun setData(it: List<RecentVideoModel>) {
        listOfRecent.clear()
        listOfRecent.addAll(it)
        notifyDataSetChanged()
    }

    inner class VideoViewHolder(val binding: SingleItemVideoBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class VideoViewHolderForHome(val binding: SingleItemRecentVideoBinding) :
        RecyclerView.ViewHolder(binding.root)
}
