/*
 * Loads one AdMob banner into a given slot. showBanner and showBannerForRecycler differ only in
 * the binding type and the unit id, because the recycler variant always passes an empty id and so
 * gets the default one. Both go through load. For users who are not premium, load shows the
 * loading shimmer, sizes the banner by type, adds the collapsible extra for types 2 and 3, and
 * swaps the banner into the frame once it has loaded.
 */
package com.galrito.mediaplayer.adstore

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import app.flags.AppFlags
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.databinding.LayoutBannerAdBinding
import com.galrito.mediaplayer.databinding.LayoutRecyclerBannerAdBinding
import com.galrito.mediaplayer.utils.gone
import com.galrito.mediaplayer.utils.visible
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Banners of the video, recent and playlist screens. The type is the screen's remote banner flag:
 * 1 adaptive, 2 collapsible at the top, 3 collapsible at the bottom, 4 large, 5 inline (medium).
 * The slot shows a loading shimmer until the banner loads; it is hidden when the load fails or the
 * user has bought premium.
 */
object RsBannerAd {
    private const val TAG = "RsBannerAd"

    fun showBanner(activity: Activity, binding: LayoutBannerAdBinding, type: Int, id: String) {
        load(activity, binding.root, binding.frameLayoutBannerAd, binding.shimmerViewContainer, binding.txtAdisLoading, type, id)
    }

    fun showBannerForRecycler(activity: Activity, binding: LayoutRecyclerBannerAdBinding, type: Int) {
        load(activity, binding.root, binding.frameLayoutBannerAd, binding.shimmerViewContainer, binding.txtAdisLoading, type, "")
    }

    private fun load(activity: Activity, slot: View, frame: FrameLayout, shimmer: View, loadingText: View, type: Int, id: String) {
        // The premium check runs on every call, so after a purchase the slot is hidden the next
        // time a screen loads it.
        if (AppFlags.isPremium) {
            frame.removeAllViews()
            slot.gone()
            return
        }
        shimmer.visible()
        loadingText.visible()
        val adView = AdView(activity)
        // An empty id falls back to the adaptive unit id resource.
        adView.adUnitId = id.ifEmpty { activity.getString(R.string.banner_adaptive_unit_id) }
        // Screen width in dp, truncated. For example, 1080 px at density 2.75 gives 392.7, stored
        // as 392.
        val widthDp = (activity.resources.displayMetrics.widthPixels / activity.resources.displayMetrics.density).toInt()
        adView.setAdSize(
            when (type) {
                // Type 4 is the fixed 320 by 100 large banner. Type 5 is inline adaptive, up to
                // 250 dp tall. Types 1 to 3 and any other number get the anchored adaptive size.
                4 -> AdSize.LARGE_BANNER
                5 -> AdSize.getInlineAdaptiveBannerAdSize(widthDp, 250)
                else -> AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp)
            }
        )
        val builder = AdRequest.Builder()
        if (type == 2 || type == 3) {
            // The collapsible network extra asks AdMob for a collapsible banner anchored at the
            // top for type 2 and at the bottom for type 3.
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("collapsible", if (type == 2) "top" else "bottom") })
        }
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                shimmer.gone()
                loadingText.gone()
                (adView.parent as? FrameLayout)?.removeView(adView)
                frame.removeAllViews()
                frame.addView(adView)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.d(TAG, "banner type $type failed: ${error.message}")
                // Hiding the whole slot also removes the shimmer and its loading text, so no empty
                // space is left.
                slot.gone()
            }
        }
        adView.loadAd(builder.build())
    }
}
