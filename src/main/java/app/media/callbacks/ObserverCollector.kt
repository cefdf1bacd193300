/*
 * Passes each value a flow emits to one screen or view model. The collector is built with its
 * consumer and an index that selects the cast and the update to run, and emit runs that update for
 * every value. The video branch stores the value in the view model's videos holder. The audio and
 * folder branches hand the list to the screen's adapter, and the two folder screens also hide
 * their progress bar on every emission. An index that matches no branch ignores every value.
 */
package app.media.callbacks

import android.annotation.SuppressLint
import app.viewmodel.ShowVideosViewModel
import com.galrito.mediaplayer.model.AudioModel
import com.galrito.mediaplayer.model.FolderGroup
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AudioMediaFolderFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioFolders.AudioFoldersFragment
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.AudioPlaylistsFragment
import java.io.File
import com.galrito.mediaplayer.ui.mainVideosScreen.folders.FragmentFolder
import com.galrito.mediaplayer.utils.gone
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector shared by the screens: [index] picks the observer kind, and each emitted list or
 * state goes to that observer's adapter and views. The kinds of the screens
 * not yet built wait in pending/app/media/callbacks/ObserverCollector.2.kt.
 */
class ObserverCollector(val observer: Any, val index: Int) : FlowCollector<Any?> {

    /**
     * The unchecked casts assume the flow for each index emits the type its branch expects. A
     * value that is not a list fails with ClassCastException at the cast. A list holding other
     * elements fails later, when an element is read.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (index) {
            16 -> {
                (observer as ShowVideosViewModel).videos.value = value
            }
            3 -> {
                // The audios of the folder the screen shows (the flow holds every audio).
                val fragment = observer as AudioMediaFolderFragment
                // When uiState is null, folder is null too. Then only audios whose File parent is
                // null pass the filter, which is a bare file name with no directory.
                val folder = fragment.viewModel.uiState?.path
                // For example, when uiState.path is /storage/Music, an audio at
                // /storage/Music/a.mp3 is kept, because its parent is exactly that string. An
                // audio at /storage/Music/Old/b.mp3 is dropped.
                fragment.mediaAdapter.submitList((value as List<AudioModel>).filter { File(it.path).parent == folder })
            }
            4 -> {
                val fragment = observer as AudioFoldersFragment
                fragment.adapter.submitList(value as List<FolderGroup>)
                fragment.binding.progressBar.gone()
            }
            5 -> {
                val fragment = observer as AudioPlaylistsFragment
                fragment.adapter.submitList(value as List<Any>)
            }
            11 -> {
                val fragment = observer as FragmentFolder
                val folders = value as List<FolderGroup>
                // This adapter keeps a plain mutable list, so the list is replaced in place.
                // Clearing first keeps the previous emission's folders from staying in the list
                // beside the new ones, and notifyDataSetChanged then redraws every row.
                fragment.adapter.items.clear()
                fragment.adapter.items.addAll(folders)
                fragment.adapter.notifyDataSetChanged()
                fragment.binding.progressBar.gone()
            }
        }
    }
}
