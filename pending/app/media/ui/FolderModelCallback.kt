/*
 * A function object whose kind, fixed at construction, picks one of three actions on the folder
 * fragment: play the given video, update its adapter item on the main thread, or pop the
 * navigation back stack. BackPressCoroutine builds it with kind 2 for the back-press case.
 */
package app.media.ui

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFolderFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FolderModelCallback(
    val fragment: MediaFolderFragment,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val model = p1 as VideoModel
                val folder = fragment
                folder.playVideo(model)
                Unit
            }

            1 -> {
                val delta = p1 as VideoModel
                val folder = fragment
                // Main dispatcher because UpdateAdapterCoroutine changes the adapter and a view.
                CoroutineScope(Dispatchers.Main).launch {
                    UpdateAdapterCoroutine(folder, delta).run()
                }
                Unit
            }

            else -> {
                // Any kind other than 0 and 1 lands here; the argument is only cast, never used.
                p1 as OnBackPressedCallback
                val folder = fragment
                folder.findNavController().popBackStack()
                Unit
            }
        }
    }
}
