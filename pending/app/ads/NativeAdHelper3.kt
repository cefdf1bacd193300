/*
 * Loads one native ad through the Google Mobile Ads AdLoader, keeps it in singleton state, and
 * renders it into a binding's bottom frame in one of four styles picked by an integer.
 * showNativeAd is the entry point. It shows the placeholder for the chosen style and then takes
 * one of two paths. If no ad has arrived yet, it starts loadNativeAd and observes adShowFlag, so
 * it runs again once the loader callback sets the flag. If an ad is already held, it inflates a
 * view with createNativeAdView and fills it with populateWithMedia or populateWithoutMedia. Colors
 * and sizes come from AppConfig values, and most colors are parsed in their own try block, so an
 * unparsable string skips only that one styling step.
 */
package app.ads

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.galrito.mediaplayer.R
import app.databinding.NativeAdLayoutBinding
import app.flags.AppFlags
import app.splash.FunctionObserver
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * As a Kotlin object there is one instance per process, so the ad and the flags below are shared
 * by every screen that calls in.
 */
object NativeAdHelper3 {
    private const val TAG = "native_Splash_Ad"

    /**
     * Set by the loader callback, and nothing in this object sets it back to null. Later
     * showNativeAd calls therefore redraw this same ad instead of requesting a new one.
     */
    var nativeAd: NativeAd? = null
    /**
     * True from the start of loadNativeAd until the success callback runs. While it is true,
     * loadNativeAd returns at once and showNativeAd only adds an observer.
     */
    var loading = false
    /**
     * Reset when a load begins and set in the success callback. showNativeAd decides by adShowFlag
     * and nativeAd instead of this field.
     */
    var adLoaded = false
    var adFailed = false
    /**
     * Turned true when an ad arrives, and nothing here turns it false again, so after the first ad
     * every showNativeAd call takes the display path. It is assigned with value =, which LiveData
     * accepts only on the main thread.
     */
    val adShowFlag = MutableLiveData(false)

    /**
     * Maps style 1 to 4 to a layout and inflates it with a null parent, so showNativeAd can later
     * add it to its frame. Any other number returns null, and showNativeAd then populates nothing.
     * The cast assumes each layout's root is a NativeAdView.
     */
    fun createNativeAdView(activity: FragmentActivity, adVisibilityControlFromRemote: Int): NativeAdView? {
        // Layout for each ad style: 1 large, 2 medium, 3 and 4 small
        val layoutId = when (adVisibilityControlFromRemote) {
            1 -> 2131558564
            2 -> 2131558563
            3 -> 2131558562
            4 -> 2131558561
            else -> return null
        }
        val adNative: NativeAdView? = LayoutInflater.from(activity).inflate(layoutId, null) as NativeAdView
        return adNative
    }


    /**
     * Starts one asynchronous request; the result arrives later in the forNativeAd lambda, which
     * stores the ad and raises adShowFlag. Setting loading before the request is built keeps a
     * second call from issuing a parallel request.
     */
    fun loadNativeAd(activity: FragmentActivity, lifecycleOwner: LifecycleOwner) {

        // Do not load ads that are disabled or already loading
        if (AppFlags.disabled || loading) {
            return
        }

        // Reset state flags
        loading = true
        adFailed = false
        adLoaded = false

        // Initialize the Ad ID from resources if missing
        if (AppConfig.theme.isEmpty()) {
            AppConfig.theme = activity.getString(R.string.native_SplashAd)
        }

        Log.d(TAG, "loadAdNative : id ${AppConfig.theme}")

        // Any exception from building or starting the request is only logged, and the caller gets
        // no return value either way.
        try {
            // Build native ad loader
            val adLoader = AdLoader.Builder(activity, AppConfig.theme)
                .forNativeAd { nativeAd1 ->
                    // Save ad reference and reset flags
                    nativeAd = nativeAd1
                    loading = false
                    adLoaded = true

                    // Log type of ad and advertiser
                    Log.d(TAG, "loadAdNative: which one? " + if (nativeAd1.mediaContent?.hasVideoContent() == true) "yes" else "no")
                    Log.d(TAG, "loadAdNative: advertiser? " + nativeAd1.advertiser)

                    // Observers registered by showNativeAd see true here and call showNativeAd
                    // again, which now renders the stored ad.
                    adShowFlag.value = true
                }
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setVideoOptions(
                            VideoOptions.Builder()
                                .setStartMuted(true)
                                .build()
                        )
                        .build()
                )
                .withAdListener(AdEventListener(11))
                .build()

            // Returns right away; the ad is delivered later through the lambda above.
            adLoader.loadAd(AdRequest.Builder().build())

        } catch (ex: Exception) {
            Log.d(TAG, "exception in loadCallForAllNativeAd ${ex.message}")
        }

    }

    /**
     * Draws the shared ad into binding.bottomFrame for style 0 to 4. Example with style 3 on a
     * cold start: loading is false and the flag is false, so it shows smallRoot, calls
     * loadNativeAd and observes adShowFlag. When the ad arrives the flag becomes true and the
     * observer calls this method again. That call takes the else branch, finds nativeAd set,
     * inflates the style-3 layout and fills it through populateWithoutMedia.
     */
    fun showNativeAd(
        activity: FragmentActivity,
        binding: NativeAdLayoutBinding?,
        lifecycleOwner: LifecycleOwner,
        adVisibilityControlFromRemote: Int
    ) {
        val adFrame = binding?.bottomFrame
        // Style 0 or disabled ads hide the frame before any placeholder is shown or any load is
        // started.
        if (adVisibilityControlFromRemote == 0 || AppFlags.disabled) {
            adFrame?.visibility = View.GONE
            return
        }
        binding?.rootView?.visibility = View.VISIBLE
        binding?.shimmerFrame?.show()

        binding?.shimmerFrame?.show()

        // Only the placeholder for the chosen style is made visible; a number above 4 matches no
        // branch and shows none.
        binding?.innerBinding?.apply {
            when (adVisibilityControlFromRemote) {
                1 -> {
                    largeMinimal.root.show()
                    Log.d(TAG, "$adVisibilityControlFromRemote: nativedshimer.shimmerLarge ")
                }

                2 -> {
                    mediumOverlay.root.show()
                    Log.d(TAG, "$adVisibilityControlFromRemote: nativedshimer.shimmerMedium ")
                }

                3 -> {
                    smallRoot.root.show()
                    Log.d(TAG, "$adVisibilityControlFromRemote: nativedshimer.shimmerSmall ")
                }

                4 -> {
                    smallOverlay.root.show()
                    Log.d(TAG, "$adVisibilityControlFromRemote: nativedshimer.shimmerSmall ")
                }
            }
        }

        adFrame?.show()
        Log.d(TAG, "show NativeAdmob: $adVisibilityControlFromRemote")
        // Cold state: no request in flight and no ad delivered yet.
        if (!loading && adShowFlag.value == false) {
            loadNativeAd(activity, lifecycleOwner)
            // Show the ad once it has finished loading
            adShowFlag.observe(lifecycleOwner, FunctionObserver(21) { isLoaded ->
                if (isLoaded == true) {
                    showNativeAd(activity, binding, lifecycleOwner, adVisibilityControlFromRemote)
                }
            })
        } else {
            // Reached when loading is true or the flag is true. A true flag means an ad was
            // delivered, so it is rendered here and the method returns.
            if (adShowFlag.value != false) {
                try {
                    // A true flag with no stored ad leads to a fresh load instead of a render.
                    if (nativeAd != null) {
                        val adView = createNativeAdView(activity, adVisibilityControlFromRemote)
                        Log.d(
                            TAG,
                            "adView = ${adView}. adVisibityControlFromRemote: $adVisibilityControlFromRemote "
                        )
                        // Styles 1 and 4 use populateWithMedia, which also binds a MediaView if
                        // the layout has one. Styles 2 and 3 use populateWithoutMedia, which also
                        // restyles adFrame itself.
                        if (adView != null && nativeAd != null && adFrame != null) {
                            if ((adVisibilityControlFromRemote == 1)) {
                                populateWithMedia(nativeAd!!, adView)
                            } else if ((adVisibilityControlFromRemote == 2 || adVisibilityControlFromRemote == 3)) {
                                populateWithoutMedia(nativeAd!!, adView, adFrame, activity)
                            } else {
                                populateWithMedia(nativeAd!!, adView)
                            }
                        }

                        binding?.shimmerFrame?.visibility = View.GONE

                        try {
                            // mutate() gives this drawable its own state, so the color, radius and
                            // stroke changes below do not alter other users of the same resource.
                            // The result is a transparent fill with a stroke
                            // AppConfig.playbackSpeed pixels wide in the placeholderText color. If
                            // parsing fails, contentRoot keeps its old background.
                            val background = ContextCompat.getDrawable(activity, R.drawable.bg_round_stroke_gray)?.mutate()
                            if (background is GradientDrawable) {
                                background.setColor(Color.TRANSPARENT)
                                background.cornerRadius = AppConfig.indicatorSize
                                val colorChange =
                                    Color.parseColor(AppConfig.placeholderText)
                                background.setStroke(AppConfig.playbackSpeed, colorChange)

                                binding?.contentRoot?.background = background
                            }

                        } catch (ex: Exception) {

                        }

                        // Clearing first keeps a single ad child in the frame when this method
                        // runs more than once.
                        adFrame?.removeAllViews()
                        adFrame?.addView(adView)
                        Log.d(TAG, "displayNativeAd: if ")

                    } else {
                        loadNativeAd(activity, lifecycleOwner)
                    }
                } catch (ex: Exception) {
                    Log.d(TAG, "exception in displayNativeAd ${ex.message}")
                }
                return
            }
            // Here loading is true and the flag is false, so loadNativeAd returns immediately and
            // the only effect is a new observer that renders once the flag turns true.
            loadNativeAd(activity, lifecycleOwner)
            // Show the ad once it has finished loading
            adShowFlag.observe(lifecycleOwner, FunctionObserver(21) { isLoaded ->
                if (isLoaded == true) {
                    showNativeAd(activity, binding, lifecycleOwner, adVisibilityControlFromRemote)
                }
            })
        }
    }

    /**
     * Assigns the layout's child views to the NativeAdView asset slots, colors them from
     * AppConfig, fills text and icon from the ad, and then calls setNativeAd. setNativeAd comes
     * last so the SDK receives the views already assigned. A failed view lookup outside the inner
     * try blocks is logged, and the ad is then left unbound.
     */
    fun populateWithMedia(nativeAd: NativeAd, adView: NativeAdView) {
        try {
            Log.d(TAG, "populateAllwithMedia: 1 $nativeAd .......$adView")

            // A layout with no matching MediaView makes this assignment throw, and the catch lets
            // such a layout continue without media.
            try {
                val mediaViewMedium: MediaView = adView.findViewById(R.id.media_view)
                adView.mediaView = mediaViewMedium
            } catch (e: java.lang.Exception) {}
            val headline: TextView = adView.findViewById(R.id.primary)
            adView.headlineView = headline
            val body: TextView = adView.findViewById(2131361899)
            adView.bodyView = body
            val subHeadline: AppCompatButton = adView.findViewById(R.id.cta)
            adView.callToActionView = subHeadline
            // The view stored as advertiser is only colored and tinted; it is never registered as
            // an asset view.
            val advertiser: TextView = adView.findViewById(R.id.rating_details)
            adView.iconView = adView.findViewById(R.id.icon)
            val isAdLayout = adView.findViewById<CardView>(R.id.container)

            // Corner radius in pixels taken from AppConfig.indicatorSize, the same value used for
            // the frame backgrounds.
            isAdLayout.radius = AppConfig.indicatorSize
            try {
                val colorChange5 =
                    Color.parseColor(AppConfig.summaryText)
                isAdLayout.setCardBackgroundColor(colorChange5)
            } catch (ex: Exception) {

            }
            try {
                val colorChange5 = Color.parseColor(AppConfig.ratingText)
                advertiser.setTextColor(colorChange5)
            } catch (ex: Exception) {

            }
            try {
                val colorChange5 =
                    Color.parseColor(AppConfig.thumbTitle)
                advertiser.backgroundTintList = ColorStateList.valueOf(colorChange5)
            } catch (ex: Exception) {

            }
            try {
                val colorChange5 = Color.parseColor(AppConfig.subtitleLabel)
                headline.setTextColor(colorChange5)
            } catch (ex: Exception) {

            }
            try {
                val colorChange5 =
                    Color.parseColor(AppConfig.bodyText)
                body.setTextColor(ColorStateList.valueOf(colorChange5))
            } catch (ex: Exception) {

            }
            try {
                val colorChange5 =
                    Color.parseColor(AppConfig.tagText)
                subHeadline.setTextColor(ColorStateList.valueOf(colorChange5))
            } catch (ex: Exception) {

            }
            // Three parsed colors form a left-to-right gradient for the call-to-action button. If
            // any one of the three fails to parse, the button keeps the background from its
            // layout.
            try {
                val topColor = Color.parseColor(AppConfig.buttonBlueColor)
                val middleColor: Int = Color.parseColor(AppConfig.accentBlueColor)
                val bottomColor = Color.parseColor(AppConfig.skyBlueColor)
                val colors = intArrayOf(topColor, middleColor, bottomColor)
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    colors
                )
                gradientDrawable.shape = GradientDrawable.RECTANGLE
                gradientDrawable.cornerRadius = AppConfig.cardHeight
                subHeadline.background = gradientDrawable

            } catch (ex: Exception) {

            }


            (adView.headlineView as TextView?)?.text = nativeAd.headline

            // A missing asset is set to GONE, which also removes its space from the layout, rather
            // than leaving an empty view.
            if (nativeAd.body == null) {
                adView.bodyView?.visibility = View.GONE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView?)?.text = nativeAd.body
            }
            if (nativeAd.callToAction == null) {
                adView.callToActionView?.visibility = View.GONE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as Button?)?.text = nativeAd.callToAction
            }

            // The icon slot shows the ad's icon drawable and is hidden when the ad has no icon.
            if (nativeAd.icon == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                (adView.iconView as ImageView?)?.setImageDrawable(
                    nativeAd.icon?.drawable
                )
                adView.iconView?.visibility = View.VISIBLE
            }
            adView.setNativeAd(nativeAd)
            Log.d(TAG, "populateAllwithMedia: end 1")
        } catch (ex: Exception) {
            Log.d(TAG, "populateAllwithMedia Error: $ex")
        }
    }

    /**
     * Binds and colors the same asset views as populateWithMedia but registers no MediaView. It
     * also gives minimalFrame, which is adFrame from showNativeAd, a rounded background with a
     * stroke.
     */
    fun populateWithoutMedia(
        nativeAd: NativeAd,
        adView: NativeAdView,
        minimalFrame: FrameLayout,
        activity: FragmentActivity
    ) {
        try {

            Log.d(TAG, "populateAllwithOutMedia: 1 $nativeAd .......$adView")

            val headline: TextView = adView.findViewById(R.id.primary)
            adView.headlineView = headline
            val body: TextView = adView.findViewById(2131361899)
            adView.bodyView = body
            val subHeadline: AppCompatButton = adView.findViewById(R.id.cta)
            adView.callToActionView = subHeadline
            val advertiser: TextView = adView.findViewById(R.id.rating_details)


            adView.iconView = adView.findViewById(R.id.icon)
            val isAdLayout = adView.findViewById<CardView>(R.id.container)

            isAdLayout.radius = AppConfig.indicatorSize

            try {
                val colorChange5 =
                    Color.parseColor(AppConfig.summaryText)
                isAdLayout.setCardBackgroundColor(colorChange5)
            } catch (ex: Exception) {

            }
            try {
                val colorChange5 = Color.parseColor(AppConfig.ratingText)
                advertiser.setTextColor(colorChange5)
            } catch (ex: Exception) {

            }
            try {
                val colorChange5 =
                    Color.parseColor(AppConfig.thumbTitle)
                advertiser.backgroundTintList = ColorStateList.valueOf(colorChange5)
            } catch (ex: Exception) {

            }
            try {
                val colorChange5 = Color.parseColor(AppConfig.subtitleLabel)
                headline.setTextColor(colorChange5)

            } catch (ex: Exception) {

            }
            try {
                val colorChange5 =
                    Color.parseColor(AppConfig.bodyText)
                body.setTextColor(ColorStateList.valueOf(colorChange5))
            } catch (ex: Exception) {

            }
            try {
                val colorChange5 =
                    Color.parseColor(AppConfig.tagText)
                subHeadline.setTextColor(ColorStateList.valueOf(colorChange5))
            } catch (ex: Exception) {

            }


            try {
                val topColor = Color.parseColor(AppConfig.buttonBlueColor)
                val middleColor: Int = Color.parseColor(AppConfig.accentBlueColor)
                val bottomColor = Color.parseColor(AppConfig.skyBlueColor)
                val colors = intArrayOf(topColor, middleColor, bottomColor)
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    colors
                )
                gradientDrawable.shape = GradientDrawable.RECTANGLE
                gradientDrawable.cornerRadius = AppConfig.cardHeight
                subHeadline.background = gradientDrawable

            } catch (ex: Exception) {

            }

            try {
                // mutate() keeps these edits off other users of the same drawable resource.
                var background = ContextCompat.getDrawable(activity, R.drawable.bg_round_stroke_gray)?.mutate()

                // Fails early on an invalid color, before the background is touched
                Color.parseColor(AppConfig.placeholderText)
                if (background is GradientDrawable) {
                    // Unlike the background built in showNativeAd, the fill here is the
                    // placeholderText color too, so fill and stroke share one color. The stroke
                    // width is AppConfig.playbackSpeed pixels.
                    background.setColor(Color.parseColor(AppConfig.placeholderText))
                    background.cornerRadius = AppConfig.indicatorSize
                    val colorChange = Color.parseColor(AppConfig.placeholderText)
                    background.setStroke(AppConfig.playbackSpeed, colorChange)
                    // Applied to the frame rather than the ad view, so it sits behind whatever
                    // child showNativeAd adds next.
                    minimalFrame.background = background
                }

            } catch (e: Exception) {
                Log.d("Native Error", e.toString())
            }
            (adView.headlineView as TextView?)?.text = nativeAd.headline

            if (nativeAd.body == null) {
                adView.bodyView?.visibility = View.GONE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView?)?.text = nativeAd.body
            }
            if (nativeAd.callToAction == null) {
                adView.callToActionView?.visibility = View.GONE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as Button?)?.text = nativeAd.callToAction
            }
            if (nativeAd.icon == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                (adView.iconView as ImageView?)?.setImageDrawable(
                    nativeAd.icon?.drawable
                )
                adView.iconView?.visibility = View.VISIBLE
            }
            // Called after every asset slot above is assigned, matching the order in
            // populateWithMedia.
            adView.setNativeAd(nativeAd)
            Log.d(TAG, "populateAllwithOutMedia: end 1")

        } catch (ex: Exception) {
            Log.d(TAG, "populateAllwithOutMedia Error: $ex")
        }
    }

}

/**
 * Public top-level extension; it only sets visibility to VISIBLE and is used for the shimmer, the
 * placeholders and the ad frame.
 */
fun View.show() {
    this.visibility = View.VISIBLE
}
