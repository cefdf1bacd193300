/*
 * Shows the playlists one per row and keeps the caller's list and the current selection.
 * dataUpdated swaps the list's contents and setNewSelection moves the mark; both redraw every row.
 * onBindViewHolder reads selected on each bind, so after a redraw every row's mark matches it.
 */
package com.galrito.mediaplayer.ui.addtoplaylistsheet

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrito.mediaplayer.data.roomdb.model.playlists.PlayListModel
import com.galrito.mediaplayer.databinding.SingleItemPlaylistForBottomSheetBinding

/**
 * The add-to-playlist sheet's rows: name and video count; a tap reports the playlist, and the
 * selected one shows its selection mark.
 */
class PlaylistSheetAdapter(
    private val list: MutableList<PlayListModel>,
    private var selected: PlayListModel?,
    private val onPlaylistClick: (PlayListModel) -> Unit,
) : RecyclerView.Adapter<PlaylistSheetAdapter.SheetViewHolder>() {

    class SheetViewHolder(val binding: SingleItemPlaylistForBottomSheetBinding) : RecyclerView.ViewHolder(binding.root)

    /** Replaces the rows with [newList]. */
    @SuppressLint("NotifyDataSetChanged")
    fun dataUpdated(newList: List<PlayListModel>) {
        /**
         * list is the caller's own MutableList, so this also changes the caller's list. Passing
         * that same list as newList empties it, because clear runs first.
         */
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    /** Marks [playlist] as the chosen one. */
    @SuppressLint("NotifyDataSetChanged")
    fun setNewSelection(playlist: PlayListModel) {
        selected = playlist
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SheetViewHolder(SingleItemPlaylistForBottomSheetBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: SheetViewHolder, position: Int) {
        val item = list[position]
        holder.binding.tvPlaylistName.text = item.playlistName
        holder.binding.tvPlaylistCounter.text = "${item.videoCounter} Videos"
        // Rows are matched by playlistId, so a different object with the same id still shows the
        // mark. A null selection marks no row.
        holder.binding.imgPlaylistSelection.visibility =
            if (selected?.playlistId == item.playlistId) View.VISIBLE else View.INVISIBLE
        // The click only reports the playlist; the mark moves when the caller then calls
        // setNewSelection.
        holder.itemView.setOnClickListener { onPlaylistClick(item) }
    }
}
