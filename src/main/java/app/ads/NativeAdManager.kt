/*
 * Loads one native ad at a time into a shared cache and renders it into a NativeAdLayoutBinding.
 * loadNativeAd builds the AdLoader request and stores the delivered ad in nativeAd. The `loading`
 * guard and the null check on nativeAd stop parallel or repeated requests. showNativeAd reads
 * `loading` and loadedState to decide whether to start a load and register an AdLoadObserver, or
 * to inflate the cached ad. populateNativeAdView wires and styles the ad's asset views from
 * AppConfig values and then binds the ad.
 */
package app.ads

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.galrito.mediaplayer.R
import app.databinding.NativeAdLayoutBinding
import app.flags.AppFlags

object NativeAdManager {

    /**
     * The one cached ad shared by every caller. While it is non-null, loadNativeAd requests
     * nothing.
     */
    @JvmField
    var nativeAd: NativeAd? = null

    /**
     * Set before the request is built, so a second call made while a load is running returns
     * without starting another request.
     */
    @JvmField
    var loading = false

    /**
     * Starts at false. showNativeAd picks its branch from this value and registers AdLoadObserver
     * instances on it.
     */
    val loadedState = MutableLiveData(false)

    var adRequested = false

    const val logTag = "TAG_NativeAdLog_Reels"

    @JvmStatic
    fun loadNativeAd(
        mContext: Context,
        lifecycleOwner: LifecycleOwner?,
        order: Boolean
    ) {
        // Pro users and a zero AppConfig.cardGap both skip loading entirely.
        if (AppFlags.isProUser) return
        if (AppConfig.cardGap == 0) return
        if (!loading && nativeAd == null) {
            loading = true

            // With no configured id, the string resource is written back into AppConfig, so later
            // calls reuse it.
            if (AppConfig.networkType.isEmpty()) {
                AppConfig.networkType = mContext.getString(R.string.connect_timeout)
            }
            Log.d(logTag, "loadAdNative : id " + AppConfig.networkType)

            try {
                // AppConfig.networkType is passed as the ad unit id of the request.
                val builder = AdLoader.Builder(mContext, AppConfig.networkType)
                // keep the loaded ad for later display
                builder.forNativeAd { ad -> nativeAd = ad }

                // Video assets in the ad begin muted.
                var videoOptions = VideoOptions.Builder().setStartMuted(true).build()

                val adOptions = NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build()

                builder.withNativeAdOptions(adOptions)
                // The listener gets the same context, owner and order flag that this call
                // received.
                val adLoader =
                    builder.withAdListener(NativeAdListener2(mContext, lifecycleOwner, order))
                        .build()
                adLoader.loadAd(AdRequest.Builder().build())
            } catch (e: Exception) {
                Log.d(logTag, "exception in loadCallForAllNativeAd " + e.message)
            }
        }


    }

    /**
     * Shows the cached ad, or starts a load and waits for it. Example: on the first call, loading
     * is false and loadedState is false, so the first branch starts a load and observes with tag
     * 12. A call made during that load finds loading true, so it takes the last branch, whose
     * loadNativeAd call returns at once, and observes with tag 13.
     */
    @JvmStatic
    fun showNativeAd(
        adSlot: Int,

        fragment: Context,
        lifecycleOwner: LifecycleOwner?,

        adLayoutBinding: NativeAdLayoutBinding?,

        order: Boolean
    ) {
        adLayoutBinding?.bottomFrame?.visibility = View.VISIBLE
        // A slot of 0 or a pro user hides the frame that was just made visible, and nothing is
        // loaded.
        if (adSlot == 0 || AppFlags.isProUser) {
            adLayoutBinding?.bottomFrame?.visibility = View.GONE
            return
        }
        adLayoutBinding?.root?.visibility = View.VISIBLE
        adLayoutBinding?.shimmerFrame?.visibility = View.VISIBLE
        adLayoutBinding?.bottomFrame?.visibility = View.VISIBLE

        Log.d(logTag, "show NativeAdmob: $adSlot")
        if (!loading && loadedState.value == false) {
            loadNativeAd(fragment, lifecycleOwner, order)
            // lifecycleOwner must be non-null here, or `!!` throws. With a null binding, `?:
            // return` leaves after the load has started but before any observer is registered.
            loadedState.observe(
                lifecycleOwner!!,
                AdLoadObserver(
                    fragment,
                    adLayoutBinding ?: return,
                    lifecycleOwner,
                    adSlot,
                    order,
                    12
                )
            )
            return
        } else if (loadedState.value != false) {
            // an ad has been loaded: inflate it into the frame
            try {

                // With no cached ad, the code falls through to request one and returns, and the
                // shimmer stays visible.
                nativeAd?.let { mNativeAd ->
                    val adView = LayoutInflater.from(fragment)
                        .inflate(R.layout.native_ad_mainlayout, null as ViewGroup?, false)
                            as NativeAdView
                    Log.d(
                        logTag,
                        "adView = " + adView + ". adVisibityControlFromRemote: " + adSlot + " "
                    )

                    // The ad is populated only when a bottomFrame exists. The safe calls below
                    // then do nothing if it is missing.
                    if (adLayoutBinding?.bottomFrame != null) {
                        populateNativeAdView(mNativeAd, adView)

                    }

                    adLayoutBinding?.shimmerFrame?.visibility = View.GONE

                    try {
                        var background =
                            ContextCompat.getDrawable(fragment, R.drawable.native_bg5)
                                ?.mutate()
                        if (background is GradientDrawable) {
                            // A colour of 0 makes the fill fully transparent, so only the rounded
                            // stroke shows.
                            background.setColor(0)
                            background.cornerRadius = AppConfig.buttonRadius.toFloat()
                            // An unparsable AppConfig.footerText throws here. The empty catch then
                            // leaves the background as it was.
                            background.setStroke(
                                AppConfig.stepSize,
                                Color.parseColor(AppConfig.footerText)
                            )
                            adLayoutBinding?.rootLayout?.background = background
                        }
                    } catch (e: Exception) {
                    }

                    // Clearing the frame first stops repeated calls from stacking several ad
                    // views.
                    adLayoutBinding?.bottomFrame?.removeAllViews()
                    adLayoutBinding?.bottomFrame?.addView(adView)
                    Log.d(logTag, "displayNativeAd: if ")
                    return
                }

                loadNativeAd(fragment, lifecycleOwner, order)


                return
            } catch (e: Exception) {
                Log.d(logTag, "exception in displayNativeAd " + e.message)
                return
            }
        } else {
            loadNativeAd(fragment, lifecycleOwner, order)
            loadedState.observe(
                lifecycleOwner!!,
                AdLoadObserver(
                    fragment,
                    adLayoutBinding ?: return,
                    lifecycleOwner,
                    adSlot,
                    order,
                    13

                )
            )
            return
        }


    }

    /**
     * Registers the layout's asset views with the NativeAdView, styles each from an AppConfig
     * colour string, fills in the ad's text and icon, and binds the ad last. Any exception is
     * logged and leaves the view partly filled.
     */
    @JvmStatic
    fun populateNativeAdView(
        nativeAd: NativeAd,
        nativeAdView: NativeAdView
    ) {
        try {
            Log.d(logTag, "populateAllwithMedia: 1 $nativeAd .......$nativeAdView")
            try {
                nativeAdView.mediaView = nativeAdView.findViewById(R.id.mediaView)
            } catch (e2: Exception) {
            }
            val tvHeadline = nativeAdView.findViewById<TextView>(R.id.ad_headline)
            nativeAdView.headlineView = tvHeadline
            val tvBody = nativeAdView.findViewById<TextView>(R.id.ad_body)
            nativeAdView.bodyView = tvBody
            val btnAction = nativeAdView.findViewById<AppCompatButton>(R.id.ad_call_to_action)
            nativeAdView.callToActionView = btnAction
            val adLayoutBg = nativeAdView.findViewById<CardView>(R.id.adFrame)
            adLayoutBg.setRadius(AppConfig.buttonRadius.toFloat())
            val nativeAdlabel = nativeAdView.findViewById<TextView>(R.id.ad_advertiser)
            nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_app_icon)

            // Each colour gets its own try, so one malformed colour string leaves the other styles
            // applied.
            try {
                adLayoutBg.setCardBackgroundColor(Color.parseColor(AppConfig.xpLabel))
            } catch (e3: Exception) {
            }
            try {
                nativeAdlabel.setTextColor(Color.parseColor(AppConfig.yearLabel))
            } catch (e4: Exception) {
            }
            try {
                nativeAdlabel.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(AppConfig.zoomLabel))
            } catch (e5: Exception) {
            }
            try {
                tvHeadline.setTextColor(Color.parseColor(AppConfig.subtitleText))
            } catch (e6: Exception) {
            }
            try {
                tvBody.setTextColor(ColorStateList.valueOf(Color.parseColor(AppConfig.descriptionText)))
            } catch (e7: Exception) {
            }
            try {
                btnAction.setTextColor(ColorStateList.valueOf(Color.parseColor(AppConfig.hintText)))
            } catch (e8: Exception) {
            }
            try {
                // The call-to-action background is a left-to-right gradient through three
                // configured colours. If any of them fails to parse, the button keeps its layout
                // background.
                btnAction.background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        Color.parseColor(AppConfig.gradientStartColor),
                        Color.parseColor(AppConfig.highlightColor),
                        Color.parseColor(AppConfig.linkColor)
                    )
                ).apply {
                    // A shape value of 0 is GradientDrawable.RECTANGLE, which is then rounded by
                    // cornerRadius.
                    shape = 0
                    cornerRadius = AppConfig.bannerHeight.toFloat()
                }
            } catch (e9: Exception) {
            }

            val headlineView = nativeAdView.headlineView as TextView?
            if (headlineView != null) {
                headlineView.text = nativeAd.headline
            }
            // Each optional asset that is missing (body, call to action, icon) is hidden rather
            // than shown empty.
            if (nativeAd.body == null) {
                nativeAdView.bodyView?.visibility = View.GONE
            } else {
                nativeAdView.bodyView?.visibility = View.VISIBLE
                val bodyView = nativeAdView.bodyView as TextView?
                if (bodyView != null) {
                    bodyView.text = nativeAd.body
                }
            }
            if (nativeAd.callToAction == null) {
                nativeAdView.callToActionView?.visibility = View.GONE
            } else {
                nativeAdView.callToActionView?.visibility = View.VISIBLE
                // The registered view is an AppCompatButton, which is a Button subclass, so this
                // cast succeeds.
                val calltoactionView = nativeAdView.callToActionView as Button?
                if (calltoactionView != null) {
                    calltoactionView.text = nativeAd.callToAction
                }
            }
            if (nativeAd.icon == null) {
                nativeAdView.iconView?.visibility = View.GONE
            } else {
                val iconView = nativeAdView.iconView as ImageView?
                if (iconView != null) {
                    iconView.setImageDrawable(nativeAd.icon?.drawable)
                }
                nativeAdView.iconView?.visibility = View.VISIBLE
            }
            // Called after all asset views are assigned, so the ad is bound to the fully wired
            // view.
            nativeAdView.setNativeAd(nativeAd)
            Log.d(logTag, "populateAllwithMedia: end 1")
        } catch (e: Exception) {
            Log.d(logTag, "populateAllwithMedia Error: $e")
        }
    }
}
