/*
 * Binds a list of PlayListModel into one of two row layouts, picked for the whole adapter by
 * isGrid. dataUpdated refills the constructor's list in place and redraws all rows.
 * onBindViewHolder then takes four views from whichever binding the holder has and fills them by
 * index, so one body serves both layouts.
 */
package com.galrito.mediaplayer.ui.playlists.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.databinding.SingleItemGridPlaylistBinding
import com.galrito.mediaplayer.databinding.SingleItemLinearPlaylistBinding
import com.galrito.mediaplayer.ui.playlists.PlaylistViewModel

/**
 * Playlist rows (grid or linear) with name, video count and the first video as thumbnail; a tap on
 * the row opens the playlist, the more icon opens its menu.
 */
class PlaylistAdapter(
    val playlistViewModel: PlaylistViewModel,
    val isGrid: Boolean,
    val list: ArrayList<PlayListModel>,
    val onMoreClick: (PlayListModel, View) -> Unit,
    val onItemClick: (PlayListModel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class GridViewHolder(val binding: SingleItemGridPlaylistBinding) : RecyclerView.ViewHolder(binding.root)
    class LinearViewHolder(val binding: SingleItemLinearPlaylistBinding) : RecyclerView.ViewHolder(binding.root)

    /** Replaces the rows with [newList]. */
    @SuppressLint("NotifyDataSetChanged")
    fun dataUpdated(newList: List<PlayListModel>) {
        /**
         * The list passed in is cleared and refilled rather than replaced, so a caller still
         * holding it sees the new rows.
         */
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is ignored, so every row of one adapter uses the same layout.
        return if (isGrid) GridViewHolder(SingleItemGridPlaylistBinding.inflate(inflater, parent, false))
        else LinearViewHolder(SingleItemLinearPlaylistBinding.inflate(inflater, parent, false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        // Both branches must list the views in the same order (name, description, preview, more),
        // because the lines below read them by index 0 to 3.
        val views = when (holder) {
            is GridViewHolder -> holder.binding.run { listOf(playlistName, playlistDescription, imgPreview, imgMore) }
            else -> (holder as LinearViewHolder).binding.run { listOf(playlistName, playlistDescription, imgPreview, imgMore) }
        }
        (views[0] as android.widget.TextView).text = item.playlistName
        (views[1] as android.widget.TextView).text = "${item.videoCounter} Videos"
        // With no videos, the pending Glide load is cleared and the image emptied, so a recycled
        // row does not keep the previous playlist's thumbnail.
        if (item.videoCounter > 0) Glide.with(holder.itemView).load(item.playlist_thumb).into(views[2] as android.widget.ImageView)
        else {
            Glide.with(holder.itemView).clear(views[2])
            (views[2] as android.widget.ImageView).setImageDrawable(null)
        }
        // Listeners are set again on every bind and capture this item, so a recycled row reports
        // the playlist now bound to it.
        views[3].setOnClickListener { onMoreClick(item, it) }
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
