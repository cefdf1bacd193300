/*
 * Handles back presses on the audios screen in two stages. If the selected tab is not 0, the first
 * press only resets it to 0. Once the tab is 0, the press leaves for the home destination, and any
 * navigation error is ignored.
 */
package app.lambdas

import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.mainAudiosScreen.MainAudiosFragment

class BackNavigationAction(
    private val fragment: MainAudiosFragment,
) {
    fun run() {
        val current = fragment.viewModel.selectedPosition.value
        // A null position does not equal 0, so it takes the reset branch.
        if (current == 0) {
            val prevLabel = fragment.findNavController().previousBackStackEntry?.destination?.label
            val homeLabel = fragment.findNavController().graph.findNode(R.id.audioFragment)?.label
            val cameFromHome = prevLabel == homeLabel
            try {
                // When the previous entry's label equals the audioFragment node's label, the pop
                // is skipped. The pop also fails when homeFragment is not on the back stack. In
                // either case the code navigates to homeFragment as a new destination.
                val navigated = !cameFromHome &&
                    fragment.findNavController().popBackStack(R.id.homeFragment, false)
                if (!navigated) fragment.findNavController().navigate(R.id.homeFragment)
            } catch (e: Exception) { /* navigation errors are ignored */ }
        } else {
            fragment.viewModel.selectedPosition.value = 0
        }
    }
}
