/*
 * Handles the videos tab's clicks in one class, where the kind fixed at construction picks the
 * action: moving the pager, navigating, or dismissing or acting on the premium popup.
 */
package videos

import android.view.View
import androidx.navigation.fragment.findNavController
import app.common.AppUtils
import app.flags.AppFlags
import app.lambdas.AdCloseCallback
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import com.galrito.mediaplayer.ui.mainVideosScreen.MainVideosFragment
import com.galrito.mediaplayer.utils.gone

/**
 * Click handlers of the videos tab, selected by [kind]: 0 to 2 the tabs of all videos, folders and
 * playlists, 3 search, 4 the recent page, 5 settings, 6 closes the premium popup, 7 the premium
 * popup's trial offer.
 */
class ClickListener(private val fragment: MainVideosFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // Kinds 0 to 2 match their page numbers, while kind 4 maps to page 3, the pager's
            // fourth page.
            0, 1, 2 -> showPage(kind)
            3 -> fragment.findNavController().navigate(R.id.searchFragment2)
            4 -> showPage(3)
            5 -> fragment.findNavController().navigate(R.id.settingFragment)
            6 -> {
                // The flag is set before the popup view is hidden, marking the popup as already
                // shown.
                AppFlags.premiumPopupShown = true
                fragment.binding.layoutPopupPremium.gone()
            }
            else -> fragment.activity?.let { AppUtils.showTrialDialog(it, AdCloseCallback(it, 1)) }
        }
    }

    /** Moves the pager to [page] (an interstitial first); the current page stays without one. */
    private fun showPage(page: Int) {
        // Any exception, such as requireActivity with no attached activity, is swallowed and the
        // pager stays where it is.
        try {
            if (fragment.binding.vPager.currentItem != page) {
                InterstitialHelper.showInterstitialWithCountTracking(fragment.requireActivity())
                // The true argument animates the move, which follows the interstitial call.
                fragment.binding.vPager.setCurrentItem(page, true)
            }
        } catch (_: Exception) {
        }
    }
}
