/*
 * Shows audio playlists as list rows, each bound with its name and an audio count and reporting
 * taps through onItemClick. Row diffing uses PlaylistDiffCallback with type 0. selectedPlaylist is
 * read only while binding, so the caller must rebind rows after changing it for the icons to
 * follow.
 */
package app.media.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import playlist.PlaylistDao

class PlaylistAdapter(
    val onItemClick: (AudioPlaylistModel) -> Unit
) :
    ListAdapter<AudioPlaylistModel, RecyclerView.ViewHolder>(
        PlaylistDiffCallback(0) as DiffUtil.ItemCallback<AudioPlaylistModel>
    ) {

    /**
     * The matching row shows the cancel icon and every other row shows the add icon.
     */
    var selectedPlaylist: AudioPlaylistModel? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return LayoutHolder(
            PlaylistDao.of(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        if (holder is LayoutHolder ) {
            val item = getItem(position)
            holder.binding.name.text=item.playlistName
            // The count text comes from the audios_count string resource, filled with
            // audiosCounter.
            holder.binding.count.text=holder.itemView.context.getString(R.string.audios_count,item.audiosCounter)
            holder.binding.root.setOnClickListener{
                onItemClick(item)
            }
            // Both branches set an icon, so a recycled row never keeps the icon from its previous
            // item.
            if (selectedPlaylist!=null && selectedPlaylist == item)
                holder.binding.icon.setImageResource(R.drawable.rounded_mode_cancel_24)
            else
                holder.binding.icon.setImageResource(R.drawable.add_playlist)
        }
    }


}
