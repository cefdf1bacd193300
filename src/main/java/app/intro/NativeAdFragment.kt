/*
 * Hosts an intro page that shows a native ad: it inflates the page, binds the included ad layout
 * and asks NativeAdHelper to fill it, tied to the fragment's view lifecycle.
 */
package app.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.ads.NativeAdHelper
import com.google.android.gms.ads.nativead.NativeAd
import com.galrito.mediaplayer.R
import app.databinding.NativeAdLayoutBinding
import androidx.viewbinding.ViewBindings

class NativeAdFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val root: View = inflater.inflate(R.layout.intro_native_ad_page, parent, false)
        val container = ViewBindings.findChildViewById<View>(root, R.id.includeNativeAd)
        // A layout without the includeNativeAd view stops here with NullPointerException naming
        // the id.
        if (container == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.includeNativeAd)))
        }
        val nativeAdBinding: NativeAdLayoutBinding = NativeAdLayoutBinding.bind(container)
        val constraintLayout = root as ConstraintLayout
        val nativeAd: NativeAd? = NativeAdHelper.loadedAd

        val ctx = requireContext()
        val lifecycleOwner: LifecycleOwner = viewLifecycleOwner

        // Uses viewLifecycleOwner rather than the fragment, so work tied to it follows the view,
        // which is destroyed before the fragment.
        NativeAdHelper.showNativeAd(5, ctx, lifecycleOwner, nativeAdBinding, false)
        return constraintLayout
    }
}
