/*
 * Handles taps on the downloads screen's tab buttons. Index 0 leaves the screen, index 1 shows the
 * second pager page and any other index shows the first, each with an interstitial ad attempt.
 */
package app.downloads

import android.view.View
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import com.galrito.mediaplayer.ui.mndownloader.downloadsFrag.downloads.DownloadsFragment

class DownloadsTabClickListener(
    private val fragment: DownloadsFragment,
    private val tabIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(fragment) {
            when (tabIndex) {
                // Tab 0 always triggers the interstitial before leaving through handleBack.
                0 -> {
                    InterstitialHelper.showInterstitialWithCountTracking(requireActivity())
                    handleBack()
                }
                1 -> {
                    // The interstitial and the page switch happen only when that page isn't
                    // already showing, so tapping the current tab does nothing.
                    if (fragmentDownloadsBinding.viewPager.currentItem != 1) {
                        InterstitialHelper.showInterstitialWithCountTracking(requireActivity())
                        fragmentDownloadsBinding.viewPager.currentItem = 1
                    }
                }
                else -> {
                    if (fragmentDownloadsBinding.viewPager.currentItem != 0) {
                        InterstitialHelper.showInterstitialWithCountTracking(requireActivity())
                        fragmentDownloadsBinding.viewPager.currentItem = 0
                    }
                }
            }
        }
    }
}
