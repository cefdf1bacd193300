package ads

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.flags.AppFlags
import com.galrito.mediaplayer.databinding.LayoutBannerAdBinding

/**
 * Fills the player's banner slot. The ad network is a stand-in, so the slot shows a plain
 * placeholder; status 0 and premium users get none.
 */
object BannerAdLoader {
    fun loadBanner(status: Int, context: Context, owner: LifecycleOwner, binding: LayoutBannerAdBinding, isRetry: Boolean) {
        if (status == 0 || AppFlags.isDisableAllAd) {
            binding.root.visibility = View.GONE
            return
        }
        binding.shimmerViewContainer.visibility = View.GONE
        binding.txtAdisLoading.visibility = View.VISIBLE
        binding.txtAdisLoading.text = "Ad"
    }
}
