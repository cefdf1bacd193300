package app.ads2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ads.AppConfig
import app.ads.NativeAdManager
import app.databinding.NativeAdLayoutBinding
import app.databinding.PlayerViewBinding
import app.flags.AppFlags
import app.common.AdLogger
import logging.AppLogger
import crash.CrashReporter
import com.google.android.gms.ads.nativead.NativeAd
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import android.util.Log

/**
 * RecyclerView adapter that interleaves native ad views into a reels feed.
 *
 * After every [AppConfig.cardGap] items, a native ad appears — but only when
 * [AppFlags.premium] is false and a non-zero gap is configured.
 *
 * Two view types:
 * - TYPE_VIDEO (0): a [NativeViewHolder] displaying the reel item.
 * - TYPE_AD (1): a [BannerViewHolder] that hosts an ad layout.
 */
class AdsReelAdapter(diffCallback: DiffUtil.ItemCallback<Any>) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        // View type constants for RecyclerView.
        private const val TYPE_VIDEO = 0
        private const val TYPE_AD = 1

        /**
         * Check whether any network (cellular, Wi-Fi, or Ethernet) is available.
         *
         * @param context Context used for [ConnectivityManager].
         * @return true if the device has an active data connection.
         */
        fun isNetworkAvailable(context: Context?): Boolean {
            // Without a context there is nothing to query, so this reports offline.
            if (context == null) return false
            try {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // On Q and later only cellular, Wi-Fi and Ethernet count; an active network with
                // none of these reports false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val networkCapabilities =
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    if (networkCapabilities != null) {
                        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    }
                } else {
                    // Older versions fall back to the active NetworkInfo and its connected state.
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        return true
                    }
                }
                return false
            } catch (e: Exception) {
                // Any failure, such as a missing system service, is logged and treated as offline,
                // so binding never fails on this check.
                Log.d("jonTesting", "reel video adapter isNetworkAvailable: " + e.message)
                return false
            }
        }
    }

    /**
     * Determine the view type for the item at [position].
     *
     * The formula is `(position + 1) % (cardGap + 1) == 0`, which places ads at
     * positions: 9, 19, 29, ... for a cardGap of 9.
     */
    override fun getItemViewType(position: Int): Int {
        // The zero check matters because a gap of 0 makes the modulus 1, and every position would
        // match. Premium users never get ad slots. With cardGap 4, positions 4, 9 and 14 are ads.
        return if ((position + 1).rem(AppConfig.cardGap + 1) == 0 &&
            !AppFlags.premium &&
            AppConfig.cardGap != 0
        ) TYPE_AD else TYPE_VIDEO
    }

    /**
     * Bind data to the correct view holder.
     *
     * For reel items: hides the image view.
     * For ad items: loads and displays a native ad via [NativeAdManager].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reel items only hide their image view; no item data is bound here.
        if (holder is NativeViewHolder) {
            (holder.listener as PlayerViewBinding).imageView.visibility = View.GONE
        } else if (holder is BannerViewHolder) {
            try {
                // A binding of another type throws here and is handled by the catch below.
                val binding = holder.listener as NativeAdLayoutBinding
                // Set banner to match-parent width and height with zero margins.
                val marginLayoutParams = binding.rootView.layoutParams as ViewGroup.MarginLayoutParams
                // The ad cell fills the whole page, the same as a full-screen reel item.
                marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                marginLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                marginLayoutParams.setMargins(0, 0, 0, 0)
                binding.rootView.layoutParams = marginLayoutParams

                // Without network, or with a zero gap, the ad cell keeps its position but shows no
                // ad.
                if (isNetworkAvailable(holder.itemView.context) && AppConfig.cardGap != 0) {
                    val nativeAd: NativeAd? = NativeAdManager.nativeAd
                    NativeAdManager.showNativeAd(
                        AppConfig.cardGap,
                        holder.itemView.context,
                        holder.itemView.context as LifecycleOwner,
                        holder.listener as NativeAdLayoutBinding,
                        false
                    )
                }
            } catch (e: Exception) {
                // Also catches a context that is not a LifecycleOwner; the error is logged and the
                // cell stays without an ad.
                AppLogger.logger.setTag("jonTesting")
                CrashReporter.log(e.toString())
            }
        }
    }

    /**
     * Create the view holder for the given [viewType].
     *
     * - TYPE_AD: inflates a [NativeAdLayoutBinding].
     * - TYPE_VIDEO (or any other): inflates a [PlayerViewBinding].
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return if (i != TYPE_VIDEO) {
            if (i != TYPE_AD) {
                // Fallback: treat unknown types as video.
                NativeViewHolder(
                    PlayerViewBinding.inflate(
                        LayoutInflater.from(viewGroup.context), viewGroup
                    )
                )
            } else {
                // onBindViewHolder casts this holder's binding to NativeAdLayoutBinding, so
                // the inflated binding must be that type.
                val inflate = AdLogger.inflate(viewGroup, viewGroup)
                BannerViewHolder(inflate)
            }
        } else {
            NativeViewHolder(
                PlayerViewBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup
                )
            )
        }
    }
}
