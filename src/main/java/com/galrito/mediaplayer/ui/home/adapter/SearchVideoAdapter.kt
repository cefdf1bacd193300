/*
 * Lists search results in the full video row layout, binding the name, formatted size, duration
 * and a Glide thumbnail from the video URI, with row taps going to onVideoClick. The results live
 * in a caller-supplied mutable list, which filteredDataList overwrites in place before a full
 * redraw and which getCurrentList exposes for reading.
 */
package com.galrito.mediaplayer.ui.home.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galrito.mediaplayer.databinding.SingleItemVideoBinding
import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.toDuration
import com.galrito.mediaplayer.utils.toSizeMbGb

/**
 * The list reference is kept as given, so the caller and getCurrentList see the same contents that
 * filtering rewrites.
 */
class SearchVideoAdapter(
    private val videosList: MutableList<VideoModel>,
    private val onMoreOptionsClick: (videoModel: VideoModel, view: View) -> Unit,
    private val onVideoClick: (videoModel: VideoModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: SingleItemVideoBinding =
            SingleItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        Log.d("test_","Totla files:size "+videosList.size)
        return videosList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            // The list is read at bind time, so rows show the latest filteredDataList contents
            // once the redraw runs.
            val model = videosList[position]

            val context = holder.itemView.context

            holder.binding.tvVideoName.text = model.videoName
            holder.binding.tvSize.text = model.videoSize.toSizeMbGb()
            holder.binding.timeDuration.text = model.videoLength.toDuration()

            Glide.with(context).load(model.videoUri)
                .into(holder.binding.imgVideoPreview)

            holder.binding.mediaItem.setOnClickListener {
                onVideoClick.invoke(model)
            }

            holder.binding.imgMore.gone()
            holder.binding.imgMore.setOnClickListener {
                onMoreOptionsClick.invoke(model, it)
            }

        }
    }

    /** The videos the list shows now. */
    fun getCurrentList(): List<VideoModel> = videosList

    /**
     * Replaces the results wholesale, so an empty filterList leaves the search showing no rows,
     * and every visible row is rebound.
     */
    fun filteredDataList(filterList: List<VideoModel>) {
        Log.d("test_","updated search list of files: $filterList")

        videosList.clear()
        videosList.addAll(filterList)
        notifyDataSetChanged()
    }


    inner class VideoViewHolder(val binding: SingleItemVideoBinding) :
        RecyclerView.ViewHolder(binding.root)
}
