/*
 * Runs the action chosen by the kind fixed at construction, as a one-argument function that always
 * returns Unit. Kind 0 takes a Boolean and, when it is true, loads the recent videos into the
 * fragment's list. Every other kind pops the navigation stack and ignores its argument.
 */
package app.playlist2

import androidx.navigation.fragment.findNavController
import app.media.ui.MediaViewModel
import app.model.VideoItem
import com.galrito.mediaplayer.ui.mainVideosScreen.playlists.playlistitems.PlaylistVideosAddingFragment

class AddingFragmentCallback(private val fragment: PlaylistVideosAddingFragment, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val it = p1 as Boolean
                if (it) {
                    for (model in (fragment.videoViewModel.value as MediaViewModel).recentList) {
                        val item = VideoItem()
                        item.video = model
                        item.selected = false
                        // Each recent video becomes an unselected VideoItem appended to
                        // availableItems; the adapter's list is then replaced wholesale with
                        // availableItems.
                        fragment.availableItems.add(item)
                    }
                    val adapter = fragment.adapter
                    adapter.videoList.clear()
                    adapter.videoList.addAll(fragment.availableItems)
                    adapter.notifyDataSetChanged()
                }
                return Unit
            }
            1 -> {
                fragment.findNavController().popBackStack()
                return Unit
            }
            else -> {
                fragment.findNavController().popBackStack()
                return Unit
            }
        }
    }
}
