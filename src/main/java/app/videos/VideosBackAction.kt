/*
 * Handles back on the videos tab through the fragment's view model and NavController.
 */
package app.videos

import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.mainVideosScreen.MainVideosFragment

/**
 * Back on the videos tab: another page than the first goes back to the first; on the first page
 * the tab is left for home.
 */
suspend fun videosBackAction(fragment: MainVideosFragment) {
    // A null current item counts as page 0.
    val current = fragment.viewModel.currentItem.value ?: 0
    if (current != 0) {
        fragment.viewModel.currentItem.value = 0
        return
    }
    try {
        // popBackStack with inclusive false keeps home on top. It returns false when home is not
        // on the back stack, and then home is navigated to instead.
        if (!fragment.findNavController().popBackStack(R.id.homeFragment, false)) {
            fragment.findNavController().navigate(R.id.homeFragment)
        }
    } catch (_: Exception) {
    }
}
