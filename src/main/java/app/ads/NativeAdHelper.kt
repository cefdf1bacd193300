/*
 * Loads one native ad through AdLoader into state shared by the whole process and shows it in a
 * binding's bottom frame. loadNativeAd guards with isLoading and resolves the ad unit id into
 * AppConfig.locale once. Its forNativeAd callback stores loadedAd and posts true to loadingState.
 * showNativeAd first shows shimmer placeholders. It then renders an ad that is already loaded, or
 * starts a load and observes loadingState to render when it turns true. Rendering inflates the
 * layout for the type, fills it through populateWithMedia or populateWithoutMedia, styles it from
 * AppConfig color strings and replaces the frame's children.
 */
package app.ads

import android.annotation.SuppressLint
import android.content.Context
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
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.galrito.mediaplayer.R
import app.databinding.NativeAdLayoutBinding
import app.flags.AppFlags
import app.common.AdLogger
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * As a singleton object, the flags and loadedAd below are shared by every screen that shows a
 * native ad.
 */
@SuppressLint("StaticFieldLeak")
object NativeAdHelper {

    /**
     * A member extension, so makeVisible is callable only inside this object or where the object
     * is in scope.
     */
    fun View.makeVisible() {
        this.visibility = View.VISIBLE
    }

    val logTag = "TAG_NativeAdLog"

    /**
     * Starts false and turns true once forNativeAd delivers an ad. showNativeAd reads it to choose
     * between rendering now and loading first. postValue applies on the main thread later, so the
     * value can lag the callback.
     */
    val loadingState = MutableLiveData(false)
    /**
     * Blocks overlapping requests. It is set before each load, and within this object it is
     * cleared only in the forNativeAd callback.
     */
    var isLoading = false
    /**
     * The latest ad delivered. Within this object it is never cleared, and showNativeAd renders it
     * whenever it is non-null.
     */
    var loadedAd: NativeAd? = null

    // Values keyed by ad layout type
    val adTypeMapping = hashMapOf(1 to 5, 2 to 6, 3 to 4, 4 to 4)

    /**
     * Picks the layout for the type: 1 large, 2 medium, 3 small, 4 without icon, 5 custom. Any
     * other value, 0 included, returns null. Inflating without a parent drops the root's layout_
     * attributes. The cast throws if a layout's root is not a NativeAdView.
     */
    @SuppressLint("InflateParams")
    fun inflateAdView(adVisibilityControlFromRemote: Int, context: Context):NativeAdView?
    {
        return when (adVisibilityControlFromRemote) {
            1-> {
                val inflater = LayoutInflater.from(context)
                val adView = inflater.inflate(R.layout.native_ad_large_layout, null)
                adView as NativeAdView
            }
            2-> {
                val inflater = LayoutInflater.from(context)
                val adView = inflater.inflate(R.layout.native_ad_medium_layout, null)
                adView as NativeAdView
            }
            3 -> {
                val inflater = LayoutInflater.from(context)
                val adView = inflater.inflate(R.layout.native_ad_small_layout, null)
                adView as NativeAdView
            }
            4 -> {
                val inflater = LayoutInflater.from(context)
                val adView = inflater.inflate(R.layout.native_ad_without_icon, null)
                adView as NativeAdView
            }
            5 -> {
                val inflater = LayoutInflater.from(context)
                val adView = inflater.inflate(R.layout.native_ad_custom_layout, null)
                adView as NativeAdView
            }
            else -> null
        }
    }

    /**
     * Starts one ad request for a slot. The ad listener receives the same type, binding,
     * onboarding flag and autoShowWhenLoad, so its callbacks act on the slot that asked.
     */
    fun loadNativeAd(
        adVisibilityControlFromRemote: Int, requireActivity: Context, lifecycleOwner: LifecycleOwner,
        binding: NativeAdLayoutBinding?, hasSeenOnboarding: Boolean, autoShowWhenLoad: Boolean,
    ) {
        // Returning before isLoading is set leaves the flag as it was when all ads are disabled.
        if (AppFlags.isDisableAllAd) return
        if (isLoading) return
        // Set before building the loader, so a second call made while this request is pending
        // returns at the guard above.
        isLoading = true
        // The ad unit id is read from resources only while AppConfig.locale is empty. A value set
        // elsewhere therefore wins, and the resolved id is reused by every later load.
        if(AppConfig.locale.isEmpty())
        {
            AppConfig.locale = requireActivity.getString(R.string.admob_native_key_admob)
        }
        Log.d(logTag, "loadAdNative : id ${AppConfig.locale}")

        try {
            val adLoader = AdLoader.Builder(requireActivity, AppConfig.locale).apply {
                // The ad is stored before true is posted, so an observer that sees true can read
                // loadedAd.
                forNativeAd { nativeAd ->
                    loadedAd = nativeAd
                    loadingState.postValue(true)
                    isLoading = false
                }

                // Video creatives start muted.
                val adOptions = NativeAdOptions.Builder()
                    .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                    .build()

                withNativeAdOptions(adOptions)
            }.withAdListener(
                BannerAdListener(
                    adVisibilityControlFromRemote, requireActivity, lifecycleOwner,
                    binding, hasSeenOnboarding, autoShowWhenLoad
                )
            ).build()

            // The result arrives only through the forNativeAd callback and the listener attached
            // above, not through a return value.
            adLoader.loadAd(AdRequest.Builder().build())

        } catch (e: Exception) {
            Log.d(logTag, "exception in loadCallForAllNativeAd ${e.message}")
        }
    }

    /**
     * Primary entry point to display a Native Ad with layout & shimmer logic
     */
    fun showNativeAd(
        adVisibilityControlFromRemote: Int, requireActivity: Context, lifecycleOwner: LifecycleOwner,
        nativeAdLayoutBinding: NativeAdLayoutBinding?, hasSeenOnboarding: Boolean
    ) {
        // The frame is made visible first, so every path that passes the check below leaves it
        // shown. Only type 0 or the global switch hides it.
        nativeAdLayoutBinding?.bottomFrame?.makeVisible()

        if (adVisibilityControlFromRemote == 0 || AppFlags.isDisableAllAd) {
            nativeAdLayoutBinding?.bottomFrame?.visibility = View.GONE
            return
        }

        // The binding root, the outer shimmer frame and the bottom frame are all made visible
        // before any ad exists, so the slot keeps its space while loading.
        nativeAdLayoutBinding?.rootView?.visibility = View.VISIBLE
        nativeAdLayoutBinding?.shimmerFrame?.makeVisible()


        // Show the shimmer matching the ad layout type
        if (!hasSeenOnboarding) {
            // The inner shimmer for the type is shown only before onboarding has been seen. Type 5
            // and unknown types get just the outer shimmer frame.
            nativeAdLayoutBinding?.let { safeBinding ->
                safeBinding.shimmerFrame.makeVisible()

                when (adVisibilityControlFromRemote) {
                    1 -> {
                        // Large Shimmer for ad 1
                        val shimmerLayout = safeBinding.innerBinding.large.root
                        shimmerLayout.makeVisible()
                        Log.d("Tagnative", "$adVisibilityControlFromRemote: nativedshimer.shimmerLarge ")
                    }
                    2 -> {
                        // Medium Shimmer for ad 2
                        val shimmerLayout = safeBinding.innerBinding.medium.root
                        shimmerLayout.makeVisible()
                        Log.d("Tagnative", "$adVisibilityControlFromRemote: nativedshimer.shimmerMedium ")
                    }
                    3 -> {
                        // SmallRootOnly Shimmer for ad 3
                        val shimmerLayout = safeBinding.innerBinding.smallRootOnly.root
                        shimmerLayout.makeVisible()
                        Log.d("Tagnative", "$adVisibilityControlFromRemote: nativedshimer.shimmerSmall ")
                    }
                    4 -> {
                        // SmallOverlay Shimmer for ad 4
                        val shimmerLayout = safeBinding.innerBinding.smallOverlay.root
                        shimmerLayout.makeVisible()
                        Log.d("Tagnative", "$adVisibilityControlFromRemote: nativedshimer.shimmerSmall ")
                    }
                }
            }
        }

        nativeAdLayoutBinding?.bottomFrame?.visibility = View.VISIBLE
        Log.d(logTag, AdLogger.getAdView(adVisibilityControlFromRemote, "show NativeAdmob: "))

        // loadingState starts false, so until an ad has arrived a load starts here and the
        // observer renders on a later true. Once it is true, the else branch renders loadedAd
        // immediately.
        if (loadingState.value == false) {
            loadNativeAd(adVisibilityControlFromRemote, requireActivity, lifecycleOwner, nativeAdLayoutBinding, hasSeenOnboarding, false)
            // The observer is bound to lifecycleOwner and stops when that owner is destroyed.
            // Until then it runs on every true value and renders again each time.
            loadingState.observe(lifecycleOwner) { shouldReload ->
                if (shouldReload) {
                    try {
                        // If true arrives while loadedAd is null, a new load is requested instead
                        // of rendering.
                        if (loadedAd != null) {
                            // Success: Inflate parent NativeAdView using the loadedAd object
                            val adView = inflateAdView(adVisibilityControlFromRemote, requireActivity)
                            Log.d(logTag, "adView = $adView. adVisibityControlFromRemote: $adVisibilityControlFromRemote ")

                            if (adView != null) {
                                // Determine if media assets are required based on the type
                                val ad = loadedAd
                                val bottomFrame = nativeAdLayoutBinding?.bottomFrame
                                if (ad != null && bottomFrame != null) {
                                    // Types 2 and 3 use populateWithoutMedia, which also paints
                                    // bottomFrame's background. Types 1, 4 and 5 use
                                    // populateWithMedia and its media view.
                                    if (adVisibilityControlFromRemote == 2 || adVisibilityControlFromRemote == 3) {
                                        populateWithoutMedia(ad, adView, bottomFrame, requireActivity)
                                    } else {
                                        populateWithMedia(ad, adView)
                                    }
                                }
                            }

                            // 2. Hide Shimmer
                            nativeAdLayoutBinding?.shimmerFrame?.visibility = View.GONE

                            // 3. UI Customizations (Shape, Colors, Radius)
                            try {
                                // mutate() gives this view its own drawable state, so the radius
                                // and stroke set below do not change other users of
                                // R.drawable.rectangle.
                                val shape = ContextCompat.getDrawable(requireActivity, R.drawable.rectangle)?.mutate()

                                if (shape is GradientDrawable) {
                                    // A transparent fill with a footerText stroke draws only a
                                    // border around rootLayout. An invalid color string throws
                                    // and leaves the background unchanged.
                                    shape.setColor(Color.TRANSPARENT)
                                    shape.cornerRadius = AppConfig.buttonRadius
                                    val strokeColor = Color.parseColor(AppConfig.footerText)
                                    shape.setStroke(AppConfig.stepSize, strokeColor)
                                    nativeAdLayoutBinding?.rootLayout?.background = shape
                                }
                            } catch (e: Exception) {
                                // Ignore styling errors
                            }

                            // 4. Populate Layout
                            val bottomFrameLay = nativeAdLayoutBinding?.bottomFrame
                            // Clearing first keeps a single ad view in the frame when rendering
                            // runs again for the same binding.
                            bottomFrameLay?.removeAllViews()
                            bottomFrameLay?.addView(adView)

                            Log.d(logTag, "displayNativeAd: if ")
                        } else {
                            // Failure: Reload the Ad
                            loadNativeAd(
                                adVisibilityControlFromRemote, requireActivity, lifecycleOwner,
                                nativeAdLayoutBinding, hasSeenOnboarding, false
                            )
                        }
                    } catch (e: Exception) {
                        Log.d(logTag, "exception in displayNativeAd ${e.message}")
                    }
                }
            }
        } else {
            // The same rendering steps as the observer, run at once because an ad has already been
            // delivered.
            try {
                if (loadedAd != null) {
                    // Success: Inflate parent NativeAdView using the loadedAd object
                    val adView = inflateAdView(adVisibilityControlFromRemote, requireActivity)
                    Log.d(logTag, "adView = $adView. adVisibityControlFromRemote: $adVisibilityControlFromRemote ")

                    if (adView != null) {
                        // Determine if media assets are required based on the type
                        val ad = loadedAd
                        val bottomFrame = nativeAdLayoutBinding?.bottomFrame
                        if (ad != null && bottomFrame != null) {
                            if (adVisibilityControlFromRemote == 2 || adVisibilityControlFromRemote == 3) {
                                populateWithoutMedia(ad, adView, bottomFrame, requireActivity)
                            } else {
                                populateWithMedia(ad, adView)
                            }
                        }
                    }

                    // 2. Hide Shimmer
                    nativeAdLayoutBinding?.shimmerFrame?.visibility = View.GONE

                    // 3. UI Customizations (Shape, Colors, Radius)
                    try {
                        val shape = ContextCompat.getDrawable(requireActivity, R.drawable.rectangle)?.mutate()

                        // The same border-only styling as in the observer branch: a transparent
                        // fill with a footerText stroke.
                        if (shape is GradientDrawable) {
                            shape.setColor(Color.TRANSPARENT)
                            shape.cornerRadius = AppConfig.buttonRadius
                            val strokeColor = Color.parseColor(AppConfig.footerText)
                            shape.setStroke(AppConfig.stepSize, strokeColor)
                            nativeAdLayoutBinding?.rootLayout?.background = shape
                        }
                    } catch (e: Exception) {
                        // Ignore styling errors
                    }

                    // 4. Populate Layout
                    val bottomFrameLay = nativeAdLayoutBinding?.bottomFrame
                    bottomFrameLay?.removeAllViews()
                    bottomFrameLay?.addView(adView)

                    Log.d(logTag, "displayNativeAd: if ")
                } else {
                    // Failure: Reload the Ad
                    loadNativeAd(
                        adVisibilityControlFromRemote, requireActivity, lifecycleOwner,
                        nativeAdLayoutBinding, hasSeenOnboarding, false
                    )
                }
            } catch (e: Exception) {
                Log.d(logTag, "exception in displayNativeAd ${e.message}")
            }
        }
    }

    /**
     * Populates the Ad View components when layout includes placeholders for Media Content
     */
    fun populateWithMedia(nativeAd: NativeAd, adView: NativeAdView) {
        try {
            Log.d(logTag, "populateAllwithMedia: 1 ${nativeAd} .......${adView}")

            // Wrapped on its own, so a failure while assigning the media view does not stop the
            // text and icon assets from loading.
            try{adView.mediaView = adView.findViewById(R.id.ad_media)} catch (e:Exception){}

            // 2. Find the views in the ad layout and register them with the adView
            val headlineView = adView.findViewById<TextView>(R.id.ad_headline).also { adView.headlineView = it }
            val bodyView = adView.findViewById<TextView>(R.id.ad_body).also { adView.bodyView = it }
            val callToActionButton = adView.findViewById<AppCompatButton>(R.id.ad_call_to_action).also { adView.callToActionView = it }
            val nativeAdBox = adView.findViewById<CardView>(R.id.native_ad_box).apply { radius = AppConfig.buttonRadius }
            val adAttributionLabel = adView.findViewById<TextView>(R.id.ad_attribution)
            adView.iconView = adView.findViewById<View>(R.id.ad_app_icon)

            // 3. Apply Adaptive Styling
            runCatching{ nativeAdBox.setCardBackgroundColor(Color.parseColor(AppConfig.xpLabel)) }
            runCatching{ adAttributionLabel.setTextColor(Color.parseColor(AppConfig.yearLabel)) }
            runCatching{ adAttributionLabel.backgroundTintList = ColorStateList.valueOf(Color.parseColor(AppConfig.zoomLabel)) }
            runCatching{ headlineView.setTextColor(Color.parseColor(AppConfig.subtitleText)) }
            runCatching{ bodyView.setTextColor(ColorStateList.valueOf(Color.parseColor(AppConfig.descriptionText))) }
            runCatching{ callToActionButton.setTextColor(ColorStateList.valueOf(Color.parseColor(AppConfig.hintText))) }

            // Create and set the dynamic GradientDrawable
            runCatching {
                // All three colors must parse, or the whole gradient is skipped and the button
                // keeps its layout background.
                val colors = intArrayOf(
                    Color.parseColor(AppConfig.gradientStartColor), // Start Gradient Color
                    Color.parseColor(AppConfig.highlightColor),     // Middle Gradient Color
                    Color.parseColor(AppConfig.linkColor)           // End Gradient Color
                )
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                gradientDrawable.shape = GradientDrawable.RECTANGLE
                // The button's corner radius comes from AppConfig.bannerHeight, while the card
                // uses buttonRadius, so the two can differ.
                gradientDrawable.cornerRadius = AppConfig.bannerHeight
                callToActionButton.background = gradientDrawable
            }

            // Populate the asset views, hiding those the ad does not provide
            (adView.headlineView as TextView?)?.text = nativeAd.headline

            // A missing body, call to action or icon hides its view so the layout collapses around
            // it. The headline is always assigned, even when null.
            if (nativeAd.body != null) {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView?)?.text = nativeAd.body
            } else {
                adView.bodyView?.visibility = View.GONE
            }
            if (nativeAd.callToAction != null) {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as Button?)?.text = nativeAd.callToAction
            } else {
                adView.callToActionView?.visibility = View.GONE
            }
            if (nativeAd.icon != null) {
                (adView.iconView as ImageView?)?.setImageDrawable(nativeAd.icon?.drawable)
                adView.iconView?.visibility = View.VISIBLE
            } else {
                adView.iconView?.visibility = View.GONE
            }

            // Registration comes after every asset view is bound and filled, so the SDK tracks
            // clicks and impressions on the views set above.
            adView.setNativeAd(nativeAd) // Register ad with adView
            Log.d(logTag, "populateAllwithMedia: end 1")
        } catch (ex: Exception) {
            Log.d(logTag, "populateAllwithMedia Error: $ex")
        }
    }

    /**
     * Populates the Ad View components when layout excludes Media Content
     */
    fun populateWithoutMedia(
        nativeAd: NativeAd, adView: NativeAdView, bottomFrame: FrameLayout,
        context: Context
    ) {
        // Follows the same steps as populateWithMedia without the media view, and adds a filled,
        // rounded background on bottomFrame. The fill and the stroke both use footerText, so the
        // border matches the fill. The CardView radius is set outside runCatching, so a layout
        // without native_ad_box ends in the outer catch.
        try {
            Log.d(logTag, "populateAllwithOutMedia: 1 ${nativeAd} .......${adView}")

            // 2. Find the views in the ad layout and register them with the adView
            val headlineView = adView.findViewById<TextView>(R.id.ad_headline).also { adView.headlineView = it }
            val bodyView = adView.findViewById<TextView>(R.id.ad_body).also { adView.bodyView = it }
            val callToActionButton = adView.findViewById<AppCompatButton>(R.id.ad_call_to_action).also { adView.callToActionView = it }
            val nativeAdBox = adView.findViewById<CardView>(R.id.native_ad_box).apply { radius = AppConfig.buttonRadius }
            val adAttributionLabel = adView.findViewById<TextView>(R.id.ad_attribution)
            adView.iconView = adView.findViewById<View>(R.id.ad_app_icon)

            // 3. Apply Adaptive Styling
            runCatching{ nativeAdBox.setCardBackgroundColor(Color.parseColor(AppConfig.xpLabel)) }
            runCatching{ adAttributionLabel.setTextColor(Color.parseColor(AppConfig.yearLabel)) }
            runCatching{ adAttributionLabel.backgroundTintList = ColorStateList.valueOf(Color.parseColor(AppConfig.zoomLabel)) }
            runCatching{ headlineView.setTextColor(Color.parseColor(AppConfig.subtitleText)) }
            runCatching{ bodyView.setTextColor(ColorStateList.valueOf(Color.parseColor(AppConfig.descriptionText))) }
            runCatching { callToActionButton.setTextColor(ColorStateList.valueOf(Color.parseColor(AppConfig.hintText))) }

            // Create and set the dynamic GradientDrawable
            runCatching {
                val colors = intArrayOf(
                    Color.parseColor(AppConfig.gradientStartColor), // Start Gradient Color
                    Color.parseColor(AppConfig.highlightColor),     // Middle Gradient Color
                    Color.parseColor(AppConfig.linkColor)           // End Gradient Color
                )
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                gradientDrawable.shape = GradientDrawable.RECTANGLE
                gradientDrawable.cornerRadius = AppConfig.bannerHeight
                callToActionButton.background = gradientDrawable
            }
            try { // Outer FrameLayout
                val shape =
                    ContextCompat.getDrawable(context, R.drawable.rectangle)?.mutate() // Use a base drawable

                // Parsed before the type check, so an invalid footerText skips the whole
                // background and is logged under its own tag.
                val backgroundColor = Color.parseColor(AppConfig.footerText)
                if (shape is GradientDrawable) {
                    shape.setColor(backgroundColor) // 3. Set Solid Background Color
                    shape.cornerRadius = AppConfig.buttonRadius // 4. Set Border Radius
                    val strokeColor = Color.parseColor(
                        AppConfig.footerText)
                    // The stroke width is AppConfig.stepSize in pixels, the unit
                    // GradientDrawable.setStroke takes.
                    shape.setStroke(AppConfig.stepSize, strokeColor)
                    bottomFrame.background = shape
                }
            } catch (exception: Exception) {
                Log.d("Native Error", exception.toString())
            }

            // Populate the asset views, hiding those the ad does not provide
            (adView.headlineView as TextView?)?.text = nativeAd.headline

            // The same hide-when-missing rule as populateWithMedia: a null body, call to action or
            // icon collapses its view.
            if (nativeAd.body != null) {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView?)?.text = nativeAd.body
            } else {
                adView.bodyView?.visibility = View.GONE
            }
            if (nativeAd.callToAction != null) {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as Button?)?.text = nativeAd.callToAction
            } else {
                adView.callToActionView?.visibility = View.GONE
            }
            if (nativeAd.icon != null) {
                (adView.iconView as ImageView?)?.setImageDrawable(nativeAd.icon?.drawable)
                adView.iconView?.visibility = View.VISIBLE
            } else {
                adView.iconView?.visibility = View.GONE
            }

            // Called last, after every asset view is bound, so the ad's click and impression
            // tracking covers them all.
            adView.setNativeAd(nativeAd) // Register ad with adView
            Log.d(logTag, "populateAllwithOutMedia: end 1")
        } catch (e: Exception) {
            Log.d(logTag, "populateAllwithOutMedia Error: $e")
        }
    }
}
