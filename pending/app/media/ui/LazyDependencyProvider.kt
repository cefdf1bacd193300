package app.media.ui

import app.home.ui.ViewModelFactory
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.ui.mainVideosScreen.allVideos.MediaFragment

/**
 * Lazily supplies application-level dependencies to [MediaFragment].
 *
 * Selector 0 returns the application's repository; any other value
 * builds a [ViewModelFactory] from the application's repositories.
 */
class LazyDependencyProvider(
    private val fragment: MediaFragment,
    private val field: Int,
) : Function0<Any> {

    override fun invoke(): Any = when (field) {
        // A detached fragment has a null context, and casting null to MyApplication throws, so
        // invoke only while attached.
        0 -> (fragment.context?.applicationContext as MyApplication).repository
        else -> {
            // requireActivity() throws IllegalStateException when the fragment has no activity.
            val recent = (fragment.requireActivity().applicationContext as MyApplication).getNetworkHelper()
            val subtitle = (fragment.requireActivity().applicationContext as MyApplication).getSettings()
            ViewModelFactory(recent, subtitle, 1)
        }
    }
}
