/*
 * Provides one DiffUtil item callback for lists of several model classes, with type picking which
 * class both items are cast to. areItemsTheSame compares the two items with equals.
 * areContentsTheSame compares only key fields, such as ids, names, paths or uris, plus a date for
 * audio and video. Types 0 and 3 behave identically. Any type outside 0 to 7 falls through to
 * ReelsVideoModel.
 */
package app.media.callbacks

import androidx.recyclerview.widget.DiffUtil
import com.galrito.mediaplayer.data.roomdb.model.playlistItems.PlaylistAudioItemModel
import com.galrito.mediaplayer.data.roomdb.model.playlists.AudioPlaylistModel
import com.galrito.mediaplayer.data.roomdb.model.recent.OblaLiaModel
import com.galrito.mediaplayer.ui.mnreels.reelModels.ReelsVideoModel
import com.galrito.mediaplayer.model.FolderGroup
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.model.SelectableAudio
import com.galrito.mediaplayer.model.VideoModel

/**
 * type is fixed at construction. An item of any other class than the one mapped to that type
 * throws ClassCastException.
 */
class PlaylistDiffCallback(val type:Int):DiffUtil.ItemCallback<Any>()
{
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when(type)
        {
            0->{
                (oldItem as AudioPlaylistModel)==(newItem as AudioPlaylistModel)
            }
            1->(oldItem as AudioModel)==(newItem as AudioModel)
            2->(oldItem as FolderGroup)==(newItem as FolderGroup)
            3->(oldItem as AudioPlaylistModel)==(newItem as AudioPlaylistModel)
            4->(oldItem as PlaylistAudioItemModel)==(newItem as PlaylistAudioItemModel)
            5->(oldItem as SelectableAudio)==(newItem as SelectableAudio)
            6->(oldItem as OblaLiaModel)==(newItem as OblaLiaModel)
            7->(oldItem as VideoModel)==(newItem as VideoModel)
            else->(oldItem as ReelsVideoModel)==(newItem as ReelsVideoModel)
        }
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame already matched. An equal key here
     * means the row is not rebound.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {

        return when(type)
        {
            0->{
                (oldItem as AudioPlaylistModel).playlistId==(newItem as AudioPlaylistModel).playlistId
            }
            // The same uri with a new dateAdded counts as changed content, so the row is
            // rebound.
            1->(oldItem as AudioModel).uri==(newItem as AudioModel).uri && oldItem.dateAdded==newItem.dateAdded
            2->(oldItem as FolderGroup).name==(newItem as FolderGroup).name
            3->(oldItem as AudioPlaylistModel).playlistId==(newItem as AudioPlaylistModel).playlistId
            4->(oldItem as PlaylistAudioItemModel).playlistId==(newItem as PlaylistAudioItemModel).playlistId
            // With safe calls, two items whose audio is null compare equal (null == null). If only
            // one of them is null, the result is false.
            5->(oldItem as SelectableAudio).audio?.path==(newItem as SelectableAudio).audio?.path
            6->(oldItem as OblaLiaModel).audioId==(newItem as OblaLiaModel).audioId
            // A video whose videoUri is unchanged but whose videoLastModified differs counts as
            // changed content.
            7->(oldItem as VideoModel).videoUri==(newItem as VideoModel).videoUri && oldItem.videoLastModified==newItem.videoLastModified
            else->(oldItem as ReelsVideoModel).id==(newItem as ReelsVideoModel).id
        }
    }

}
