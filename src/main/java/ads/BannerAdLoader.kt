/*
 * Hides the banner slot when switched off, or shows it and asks RsBannerAd to fill it with the
 * status and an empty string.
 */
package ads

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.flags.AppFlags
import com.galrito.mediaplayer.adstore.RsBannerAd
import com.galrito.mediaplayer.databinding.LayoutBannerAdBinding

/**
 * Fills the player's banner slot through RsBannerAd, the banner of the same slot layout; status 0
 * and premium users get none.
 */
object BannerAdLoader {
    fun loadBanner(status: Int, context: Context, owner: LifecycleOwner, binding: LayoutBannerAdBinding, isRetry: Boolean) {
        if (status == 0 || AppFlags.isDisableAllAd) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        // With a context that is not an Activity, the slot stays visible but RsBannerAd is never
        // called.
        RsBannerAd.showBanner(context as? Activity ?: return, binding, status, "")
    }
}
