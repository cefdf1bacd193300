/*
 * Binds a list of VideoModel items to grid cells, loading each thumbnail from the video's URI with
 * Glide and passing taps to the click callback. The adapter keeps the mutable list it was given,
 * and newUpdatedData replaces that list's contents and redraws every cell.
 */
package com.galrito.mediaplayer.ui.testing

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galrito.mediaplayer.databinding.SingleItemGridVideoBinding
import com.galrito.mediaplayer.model.VideoModel

class VideoAdapter(
    private val listOfVideos: MutableList<VideoModel>,
    private val onVideoClick: (VideoModel)->Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class VideoViewHolder(val binding: SingleItemGridVideoBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            SingleItemGridVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listOfVideos.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            // The model is captured at bind time, so the click listener reports the item this
            // recycled holder currently shows.
            val currentModel = listOfVideos[position]
            Glide.with(holder.itemView.context)
                .load(currentModel.videoUri)
                .into(holder.binding.imageThumb)

            holder.binding.layoutItem.setOnClickListener {
                onVideoClick.invoke(currentModel)
            }
        }
    }

    fun newUpdatedData(newList : List<VideoModel>){
        listOfVideos.clear()
        listOfVideos.addAll(newList)
        // The list is swapped without diffing, so every update rebinds all cells and reloads each
        // thumbnail.
        notifyDataSetChanged()
        Log.d("test_fetch", "total added videos:${newList.size}")
    }
}
