package ads

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.flags.AppFlags

/**
 * Fills one of the player's native ad slots (portrait or landscape). The ad network is a stand-in,
 * so the slot shows as a plain placeholder; status 0 and premium users get none.
 */
object NativeAdLoader {
    fun loadNativeAd(status: Int, context: Context, owner: LifecycleOwner, binding: ViewDataBinding, isRetry: Boolean) {
        binding.root.visibility = if (status == 0 || AppFlags.isDisableAllAd) View.GONE else View.VISIBLE
    }
}
