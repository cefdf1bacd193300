/*
 * Reacts to results for the audio-adding fragment by type: 0 fills the list after a successful
 * load, while 1 and every other type pop the back stack. Each call returns Unit.
 */
package app.audio.playlists

import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.ui.mainAudiosScreen.audioPlaylists.playlistItems.PlaylistAudioItemsAddingFragment
import com.galrito.mediaplayer.model.SelectableAudio

class AudioAddingFragmentObserver(
    val fragment: PlaylistAudioItemsAddingFragment,
    val type: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (type) {
            0 -> {
                val isSuccess = value as Boolean
                if (isSuccess) {
                    // Each loaded audio becomes an unselected SelectableAudio appended to
                    // fragment.audioItems, which is not cleared here; a false result leaves the
                    // list untouched.
                    val iterator = fragment.audiosViewModel.audioList.iterator()
                    while (iterator.hasNext()) {
                        val audioModel = iterator.next()
                        val item = SelectableAudio()
                        item.audio = audioModel
                        item.isSelected = false
                        fragment.audioItems.add(item)
                    }
                    // Submits a fresh copy because ListAdapter ignores a list that is the same
                    // instance it already holds.
                    fragment.adapter.submitList(fragment.audioItems.toList() as List<SelectableAudio>)
                }
            }

            1 -> {
                fragment.findNavController().popBackStack()
            }

            else -> {
                fragment.findNavController().popBackStack()
            }
        }
        return Unit
    }
}
