/*
 * Shows the first videos of a caller-owned mutable list as thumbnail-only grid cells and caps the
 * count at 10, however long the list is. Binding loads each thumbnail with Glide from the video
 * URI and sends cell taps to onVideoClick. newUpdatedData replaces the list contents in place and
 * redraws, while dataUpdated only redraws after edits made elsewhere.
 */
package com.galrito.mediaplayer.ui.home.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galrito.mediaplayer.databinding.SingleItemGridVideoBinding
import com.galrito.mediaplayer.model.VideoModel

/**
 * The list is kept by reference, so the caller's own reference sees every clear and addAll that
 * newUpdatedData performs.
 */
class HomeGridVideoAdapter(
    private val listOfVideos: MutableList<VideoModel>,
    private val onMoreOptionsClick: (videoModel: VideoModel, view: View) -> Unit,
    private val onVideoClick: (videoModel: VideoModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: SingleItemGridVideoBinding = SingleItemGridVideoBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(binding)
    }

    // The home grid shows at most 10 videos
    override fun getItemCount(): Int {
        return if (listOfVideos.size <= 10) {
            listOfVideos.size
        } else {
            10
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            // Positions stay below the capped count, which never exceeds the list size, so
            // indexing the list directly stays in range.
            val model = listOfVideos[position]
            Glide.with(holder.itemView.context)
                .load(model.videoUri ).into(holder.binding.imageThumb)

            holder.binding.layoutItem.setOnClickListener {
                onVideoClick.invoke(model)
            }
        }
    }

    fun dataUpdated() {
        notifyDataSetChanged()
    }

    fun newUpdatedData(newList: List<VideoModel>) {
        listOfVideos.clear()
        listOfVideos.addAll(newList)

        Log.d("test_fetch", "total added videos:${newList.size}")

        notifyDataSetChanged()
    }

    inner class VideoViewHolder(val binding: SingleItemGridVideoBinding) :
        RecyclerView.ViewHolder(binding.root)
}
