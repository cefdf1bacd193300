/*
 * Lists videos in a RecyclerView with one row per VideoModel, showing the name, formatted size and
 * duration plus a Glide preview loaded from the video URI. Row taps go to onVideoClick. Taps on
 * the more icon go to onMoreOptionsClick with the tapped view, so the caller can anchor to it.
 * dataUpdated replaces the backing list's contents in place and redraws every row.
 */
package com.galrito.mediaplayer.ui.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.databinding.SingleItemVideoBinding
import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.utils.toDuration
import com.galrito.mediaplayer.utils.toSizeMbGb
import com.galrito.mediaplayer.utils.visible

/**
 * The list is held by reference and refilled by dataUpdated, so any other holder of it sees the
 * same changes.
 */
class MediaAdapter(
    private val listOfVideos: MutableList<VideoModel>,
    private val onMoreOptionsClick: (VideoModel, View) -> Unit,
    private val onVideoClick: (VideoModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideoViewHolder(
            SingleItemVideoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = listOfVideos.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // onCreateViewHolder only makes VideoViewHolder, so this guard just narrows the type.
        if (holder !is VideoViewHolder) return

        val video = listOfVideos[position]

        holder.binding.apply {
            tvVideoName.text = video.videoName
            tvSize.text = video.videoSize.toSizeMbGb()
            timeDuration.text = video.videoLength.toDuration()
            // The placeholder shows until the frame loads, and Glide cancels any earlier request
            // for this recycled view.
            Glide
                .with(holder.itemView.context)
                .load(video.videoUri)
                .placeholder(R.drawable.ic_playlist_no_video)
                .into(imgVideoPreview)

            // Listeners are reset on each bind so a recycled row acts on its current video.
            mediaItem.setOnClickListener {
                onVideoClick.invoke(video)
            }
            imgMore.visible()
            imgMore.setOnClickListener {
                onMoreOptionsClick.invoke(video, it)
            }
        }
    }

    inner class VideoViewHolder(val binding: SingleItemVideoBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun dataUpdated(newUpdatedList: List<VideoModel>) {
        listOfVideos.apply {
            clear()
            addAll(newUpdatedList)
        }
        /**
         * Rebinds all rows without item animations.
         */
        notifyDataSetChanged()
    }
}
