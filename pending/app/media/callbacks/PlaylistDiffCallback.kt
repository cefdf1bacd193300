package app.media.callbacks

import androidx.recyclerview.widget.DiffUtil
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel
import com.galrito.mediaplayer.ui.mnreels.reelModels.ReelsVideoModel
import models.AlbumModel
import models.AudioModel
import models.FolderModel
import com.galrito.mediaplayer.model.VideoModel

/**
 * type picks the model class for both callbacks, and both items are cast to it, so a list holding
 * another class throws ClassCastException. Any type outside 0 to 7 is treated as ReelsVideoModel.
 */
class PlaylistDiffCallback(val type:Int):DiffUtil.ItemCallback<Any>()
{
    /**
     * Items match by equals on the whole object.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when(type)
        {
            0->{
                (oldItem as AudioPlaylistModel)==(newItem as AudioPlaylistModel)
            }
            1->(oldItem as AudioModel)==(newItem as AudioModel)
            2->(oldItem as AlbumModel)==(newItem as AlbumModel)
            3->(oldItem as AudioPlaylistModel)==(newItem as AudioPlaylistModel)
            4->(oldItem as PlaylistAudioItemModel)==(newItem as PlaylistAudioItemModel)
            5->(oldItem as FolderModel)==(newItem as FolderModel)
            6->(oldItem as OblaLiaModel)==(newItem as OblaLiaModel)
            7->(oldItem as VideoModel)==(newItem as VideoModel)
            else->(oldItem as ReelsVideoModel)==(newItem as ReelsVideoModel)
        }
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted. Returning true skips the
     * rebind, and only the keys compared here count.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {

        return when(type)
        {
            0->{
                (oldItem as AudioPlaylistModel).playlistId==(newItem as AudioPlaylistModel).playlistId
            }
            // The same audioId with a new dateModified counts as changed content, so the row is
            // rebound.
            1->(oldItem as AudioModel).audioId==(newItem as AudioModel).audioId && oldItem.dateModified==newItem.dateModified
            2->(oldItem as AlbumModel).albumName==(newItem as AlbumModel).albumName
            3->(oldItem as AudioPlaylistModel).playlistId==(newItem as AudioPlaylistModel).playlistId
            4->(oldItem as PlaylistAudioItemModel).playlistId==(newItem as PlaylistAudioItemModel).playlistId
            5->(oldItem as FolderModel).folderPath==(newItem as FolderModel).folderPath
            6->(oldItem as OblaLiaModel).audioId==(newItem as OblaLiaModel).audioId
            7->(oldItem as VideoModel).videoId==(newItem as VideoModel).videoId && oldItem.dateModified==newItem.dateModified
            else->(oldItem as ReelsVideoModel).id==(newItem as ReelsVideoModel).id
        }
    }

}
