/*
 * Decides the slot's visibility from the status and the premium flag, then sends one AdMob
 * request. On success, the loaded ad is laid out in native_ad_large_layout, the loading indicators
 * are hidden, and RsNativeAd's styled view replaces whatever the frame held.
 */
package ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.ads.NativeAdHelper
import app.flags.AppFlags
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.adstore.RsNativeAd
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Fills one of the player's native ad slots (portrait or landscape): a native ad is loaded, laid out
 * with its media and put in the slot's layout_native_ad frame. Status 0 and premium users get none.
 */
object NativeAdLoader {
    fun loadNativeAd(status: Int, context: Context, owner: LifecycleOwner, binding: ViewDataBinding, isRetry: Boolean) {
        // The visibility just set is reused as the on/off test on the next line, so a hidden slot
        // sends no request.
        binding.root.visibility = if (status == 0 || AppFlags.isDisableAllAd) View.GONE else View.VISIBLE
        if (binding.root.visibility != View.VISIBLE) return
        // A layout without layout_native_ad gets no request.
        val frame = binding.root.findViewById<FrameLayout>(R.id.layout_native_ad) ?: return
        // Only a loaded ad reaches this callback. If the load fails, the shimmer and loading text
        // stay as they are.
        AdLoader.Builder(context, context.getString(R.string.admob_native_key_admob)).forNativeAd { nativeAd ->
            val adView = LayoutInflater.from(context).inflate(R.layout.native_ad_large_layout, frame, false) as NativeAdView
            NativeAdHelper.populateWithMedia(nativeAd, adView)
            binding.root.findViewById<View>(R.id.shimmer_view_container)?.visibility = View.GONE
            binding.root.findViewById<View>(R.id.txtAdisLoading)?.visibility = View.GONE
            // Old views are cleared first, so repeated loads never stack ads in the frame.
            frame.removeAllViews()
            frame.addView(RsNativeAd.getNativeStyleAds(adView))
        }.build().loadAd(AdRequest.Builder().build())
    }
}
