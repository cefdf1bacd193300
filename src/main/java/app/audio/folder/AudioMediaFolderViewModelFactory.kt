/*
 * Returns, per call, an object from the fragment's application: kind 0 gets a new ViewModelFactory
 * over billingDataSource and session, and any other kind gets the shared cacheManager.
 */
package app.audio.folder

import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.ui.mainAudiosScreen.allAudios.AudioMediaFolderFragment

class AudioMediaFolderViewModelFactory(
    private val fragment: AudioMediaFolderFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Both casts assume the application is a MyApplication; any other class throws
            // ClassCastException.
            0 -> ViewModelFactory(
                (fragment.requireActivity().applicationContext as MyApplication).billingDataSource,
                (fragment.requireActivity().applicationContext as MyApplication).session
            )
            else -> (fragment.requireActivity().application as MyApplication).cacheManager
        }
    }
}
