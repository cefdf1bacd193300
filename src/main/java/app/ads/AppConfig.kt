/*
 * Keeps every screen, style and ad-slot setting as a mutable field of one Kotlin object, so all
 * screens share the same values for the life of the process and get these defaults back on each
 * new start. Each @JvmField on an object compiles to a static field of AppConfig, so Java reads
 * and writes it directly with no getter. qualityLevel alone is computed: it asks RemoteHandle on
 * every read instead of holding a copy. adItemFactory ignores type and flags and returns a new
 * empty VideoModel on each call, so no two placeholder rows are the same instance.
 */
package app.ads

import com.galrito.mediaplayer.model.VideoModel
import com.galrito.mediaplayer.remote.RemoteHandle
import com.galrito.mediaplayer.ui.mnreels.reelModels.ReelsVideoModel
import android.net.Uri
import java.io.File

/**
 * Process-wide settings of the screens and their ad slots. Ad-slot switches start at 1 (shown), as
 * the remote flags in RemoteHandle do; counters start at 0, colours of the native-ad style are
 * #RRGGBB strings, and ad unit ids left empty fall back to the string resources.
 */
object AppConfig {

    // UI and start state.
    @JvmField var autoPlay: Boolean = false
    /**
     * isOpenfromOut, loaded and muted start false like autoPlay; only writes from outside this
     * object change them, and a restart clears them.
     */
    @JvmField var isOpenfromOut: Boolean = false
    @JvmField var loaded: Boolean = false
    @JvmField var muted: Boolean = false

    // Ad unit ids, texts, links and native-ad style colours.
    @JvmField var accentBlueColor: String = "#FFFFFF"
    /**
     * The three numbered action button colours are separate fields sharing a white default;
     * writing one leaves the other two white.
     */
    @JvmField var actionButtonColor1: String = "#FFFFFF"
    @JvmField var actionButtonColor2: String = "#FFFFFF"
    @JvmField var actionButtonColor3: String = "#FFFFFF"
    /**
     * Starts as an empty string, not a #RRGGBB colour like the fields around it, so a colour
     * parser would reject it as it is.
     */
    @JvmField var actionButtonText: String = ""
    @JvmField var actionButtonTextColor: String = "#000000"
    /**
     * Set once, when AppConfig is first used: the JVM system property reels.api.url wins,
     * otherwise the built-in default URL is taken; later changes to the property are not picked
     * up, though code can assign the field.
     */
    @JvmField var apiBaseUrl: String = System.getProperty("reels.api.url") ?: "http://127.0.0.1/"
    @JvmField var appVersion: String = ""
    @JvmField var badgeTextColor: String = "#000000"
    /**
     * Upper-case like a constant, yet a var that any code may reassign while the app runs.
     */
    @JvmField var BANNER_SPLASH_COLLAPSIBLE_TOP_AD_UNIT_ID: String = ""
    /**
     * Despite the name this holds a colour string, black by default, as do the other Text-named
     * strings here that start at #000000.
     */
    @JvmField var bodyText: String = "#000000"
    @JvmField var buildFlavor: String = ""
    @JvmField var bundleId: String = ""
    @JvmField var buttonBlueColor: String = "#FFFFFF"
    @JvmField var captionText: String = "#000000"
    @JvmField var contentLayoutColor1: String = "#FFFFFF"
    @JvmField var contentLayoutColor2: String = "#FFFFFF"
    @JvmField var contentLayoutColor3: String = "#FFFFFF"
    @JvmField var contentLayoutStrokeColor: String = "#FFFFFF"
    @JvmField var countryCode: String = ""
    @JvmField var descriptionText: String = "#000000"
    @JvmField var deviceId: String = ""
    @JvmField var dividerTextColor: String = "#000000"
    @JvmField var downloadTextColor: String = "#000000"
    @JvmField var featureDescription: String = ""
    @JvmField var floatingBtnImageLink: String = ""
    @JvmField var footerText: String = "#000000"
    @JvmField var gradientStartColor: String = "#FFFFFF"
    @JvmField var greyColor: String = "#FFFFFF"
    @JvmField var headerGradientColor1: String = "#FFFFFF"
    @JvmField var headerGradientColor2: String = "#FFFFFF"
    @JvmField var headerGradientColor3: String = "#FFFFFF"
    @JvmField var headerStrokeColor: String = "#FFFFFF"
    /**
     * Starts empty, so unlike bodyText or hintText it is no colour by default.
     */
    @JvmField var headlineText: String = ""
    @JvmField var highlightColor: String = "#FFFFFF"
    @JvmField var hintText: String = "#000000"
    @JvmField var languageCode: String = ""
    @JvmField var lightBlueColor: String = "#FFFFFF"
    @JvmField var linkBlueColor: String = "#FFFFFF"
    @JvmField var linkColor: String = "#FFFFFF"
    @JvmField var locale: String = ""
    /**
     * A field apart from privacyPolicyUrl below; both start empty and writing one does not change
     * the other.
     */
    @JvmField var mPrivacyPolicyURl: String = ""
    @JvmField var networkType: String = ""
    @JvmField var overlayTextColor: String = "#000000"
    @JvmField var placeholderText: String = "#000000"
    @JvmField var privacyPolicyUrl: String = ""
    @JvmField var ratingText: String = "#000000"
    @JvmField var ratingTextColor: String = "#000000"
    @JvmField var regionCode: String = ""
    @JvmField var shadowTextColor: String = "#000000"
    @JvmField var skyBlueColor: String = "#FFFFFF"
    @JvmField var softBlueColor: String = "#FFFFFF"
    @JvmField var startLabel: String = ""
    /**
     * subtitleLabel, subtitleText and subtitleTextColor are three separate colour fields, all
     * black at start.
     */
    @JvmField var subtitleLabel: String = "#000000"
    @JvmField var subtitleText: String = "#000000"
    @JvmField var subtitleTextColor: String = "#000000"
    @JvmField var summaryText: String = "#000000"
    @JvmField var tagText: String = "#000000"
    @JvmField var theme: String = ""
    @JvmField var thumbTitle: String = "#000000"
    @JvmField var titleTextColor: String = "#000000"
    @JvmField var trialIcon: String = ""
    @JvmField var whiteColor: String = "#FFFFFF"
    /**
     * The only style colour here whose default is neither #FFFFFF nor #000000.
     */
    @JvmField var xpLabel: String = "#E0E0E0"
    @JvmField var yearLabel: String = "#FFFFFF"
    @JvmField var zoomLabel: String = "#000000"

    // Corner radii of the native-ad views, in pixels.
    @JvmField var actionButtonCornerRadius: Float = 0f
    /**
     * Listed with the corner radii, yet bannerHeight, cardHeight and indicatorSize are their own
     * Float fields that start at 0f like the radii.
     */
    @JvmField var bannerHeight: Float = 0f
    @JvmField var buttonRadius: Float = 0f
    @JvmField var cardHeight: Float = 0f
    @JvmField var contentLayoutCornerRadius: Float = 0f
    @JvmField var headerCornerRadius: Float = 0f
    @JvmField var indicatorSize: Float = 0f
    /**
     * A Float in pixels here, not a string, so it never holds a colour as the other Text-named
     * fields do.
     */
    @JvmField var titleText: Float = 0f

    // Ad-slot switches, counters, limits and sizes.
    @JvmField var adInterval: Int = 0
    /**
     * In this group counters, sizes and limits often start at 0 while ad-slot switches start at 1,
     * so check a field's own default before reading 0 as off.
     */
    @JvmField var adItemType: Int = 0
    @JvmField var adShorterDisabler: Int = 1
    /**
     * Named a counter yet starts at 1, as popCounter and nativeAdCounter do, rather than at 0.
     */
    @JvmField var adSplashAccessCounter: Int = 1
    @JvmField var adView: Int = 1
    @JvmField var anchorGap: Int = 0
    @JvmField var anchorMax: Int = 0
    @JvmField var anchorX: Int = 1
    @JvmField var anchorY: Int = 1
    @JvmField var animDelay: Int = 1
    @JvmField var animDuration: Int = 1
    @JvmField var badgeGap: Int = 1
    @JvmField var badgeLimit: Int = 1
    @JvmField var badgeMax: Int = 0
    @JvmField var badgeOffset: Int = 0
    /**
     * BANNER_Adl and BANNER_Cld keep these upper-case names but are plain vars starting at 1.
     */
    @JvmField var BANNER_Adl: Int = 1
    @JvmField var BANNER_Cld: Int = 1
    @JvmField var bannerBottomAdConfig: Int = 1
    @JvmField var bannerGap: Int = 0
    @JvmField var bannerTopAdConfig: Int = 1
    @JvmField var borderGap: Int = 1
    @JvmField var bottomAdView: Int = 1
    @JvmField var bufferCount: Int = 1
    @JvmField var bufferGap: Int = 1
    @JvmField var bufferMax: Int = 0
    @JvmField var bufferOffset: Int = 0
    @JvmField var cacheGap: Int = 1
    @JvmField var cacheLimit: Int = 1
    @JvmField var cacheMax: Int = 0
    @JvmField var cacheOffset: Int = 1
    @JvmField var cardBottom: Int = 0
    @JvmField var cardGap: Int = 1
    @JvmField var cellGap: Int = 1
    @JvmField var cellHeight: Int = 0
    @JvmField var columnX: Int = 1
    @JvmField var contentLayoutStrokeWidth: Int = 0
    /**
     * An Int, unlike the #RRGGBB colour strings above; read as an Android colour int, its default
     * 0 is fully transparent.
     */
    @JvmField var ctaButtonTextColor: Int = 0
    @JvmField var cursorX: Int = 1
    @JvmField var cursorY: Int = 1
    @JvmField var deviceCount: Int = 1
    @JvmField var deviceGap: Int = 1
    @JvmField var deviceLimit: Int = 1
    @JvmField var deviceMax: Int = 0
    @JvmField var downloaderBannerKey: Int = 1
    @JvmField var downloaderNativeAltKey: Int = 1
    @JvmField var downloaderNativeKey: Int = 1
    @JvmField var downloadingBanner: Int = 1
    @JvmField var downloadingNative: Int = 1
    /**
     * FAN_ADS_PRIORITY, LIST_DISPLAY, MIN_LENGTH_FOR_COMPARISON and TRIAL_DURATION_MAX look like
     * constants but are vars starting at 0, so any write reaches every reader.
     */
    @JvmField var FAN_ADS_PRIORITY: Int = 0
    @JvmField var featureGap: Int = 1
    @JvmField var frameY: Int = 0
    @JvmField var gridOffset: Int = 0
    @JvmField var gridX: Int = 0
    @JvmField var headerStrokeWidth: Int = 0
    @JvmField var headlineGap: Int = 1
    @JvmField var helpFeedbackBanner: Int = 1
    @JvmField var helpFeedbackBannerAlt: Int = 1
    @JvmField var helpFeedbackNative: Int = 1
    @JvmField var helpFeedbackNativeAlt: Int = 1
    @JvmField var historyCount: Int = 1
    @JvmField var historyLimit: Int = 1
    @JvmField var iconSize: Int = 0
    @JvmField var indicatorGap: Int = 1
    @JvmField var indicatorOffset: Int = 1
    @JvmField var insertInterval: Int = 0
    /**
     * Count and limit both start at 0, so a test such as count < limit is false at start (0 < 0)
     * until one of them is written.
     */
    @JvmField var interstitialLoadCount: Int = 0
    @JvmField var interstitialLoadLimit: Int = 0
    @JvmField var launchCount: Int = 1
    @JvmField var launchGap: Int = 1
    @JvmField var launchLimit: Int = 1
    @JvmField var launchMax: Int = 0
    @JvmField var launchOffset: Int = 1
    @JvmField var layoutOffset: Int = 1
    @JvmField var LIST_DISPLAY: Int = 0
    @JvmField var listCount: Int = 1
    @JvmField var loopCount: Int = 0
    @JvmField var mainAudiosBottomBanner: Int = 1
    @JvmField var mainAudiosBottomNative: Int = 1
    @JvmField var mainAudiosTopBanner: Int = 1
    @JvmField var mainAudiosTopNative: Int = 1
    @JvmField var maxCount: Int = 0
    @JvmField var maxLines: Int = 1
    /**
     * maxRetries, retryDelay and retryLimit all start at 0, while maxLines above starts at 1.
     */
    @JvmField var maxRetries: Int = 0
    @JvmField var melveZaBanner: Int = 1
    @JvmField var melveZaNative: Int = 1
    @JvmField var menuGap: Int = 1
    @JvmField var menuOffset: Int = 0
    @JvmField var MIN_LENGTH_FOR_COMPARISON: Int = 0
    @JvmField var minWidth: Int = 1
    @JvmField var NATIVE_1: Int = 1
    @JvmField var NATIVE_3: Int = 1
    @JvmField var nativeAd1: Int = 1
    @JvmField var nativeAd2: Int = 1
    @JvmField var nativeBottomAdConfig: Int = 1
    @JvmField var nativeTopAdConfig: Int = 1
    @JvmField var navGap: Int = 1
    /**
     * notificationPermissionFlag and onStartTaskFlag start at 0 and are Ints, not Booleans, so any
     * whole value may be stored.
     */
    @JvmField var notificationPermissionFlag: Int = 0
    @JvmField var numpieces: Int = 1
    @JvmField var onStartTaskFlag: Int = 0
    @JvmField var overlayCount: Int = 1
    @JvmField var overlayMax: Int = 0
    @JvmField var padBottom: Int = 1
    @JvmField var pauseCount: Int = 1
    @JvmField var pauseGap: Int = 1
    @JvmField var pauseLimit: Int = 1
    @JvmField var pauseMax: Int = 0
    @JvmField var pauseOffset: Int = 1
    @JvmField var pendingCount: Int = 0
    @JvmField var pendingOffset: Int = 0
    /**
     * An Int starting at 0, so it cannot carry a fractional speed.
     */
    @JvmField var playbackSpeed: Int = 0
    /**
     * Starts at 1, like introInterstitial further down.
     */
    @JvmField var playerBackInterstitial: Int = 1
    @JvmField var playlistBannerPrimary: Int = 1
    @JvmField var playlistBannerSecondary: Int = 1
    @JvmField var playlistNativePrimary: Int = 1
    @JvmField var playlistNativeSecondary: Int = 1
    @JvmField var pollInterval: Int = 0
    @JvmField var popCounter: Int = 1
    @JvmField var popUpAdLimit: Int = 1
    @JvmField var popupLimit: Int = 1
    @JvmField var popupMax: Int = 0
    @JvmField var progressValue: Int = 1
    @JvmField var qualityMax: Int = 0
    @JvmField var quaternaryValue: Int = 1
    @JvmField var queueGap: Int = 0
    @JvmField var queueLimit: Int = 1
    @JvmField var queueMax: Int = 0
    @JvmField var queueSize: Int = 1
    @JvmField var rangeStart: Int = 1
    @JvmField var ratingGap: Int = 1
    /**
     * The four RECENT_ switches are independent fields, each starting at 1; setting the left
     * banner leaves the right one unchanged.
     */
    @JvmField var RECENT_BANNER_LEFT: Int = 1
    @JvmField var RECENT_BANNER_RIGHT: Int = 1
    @JvmField var RECENT_NATIVE_LEFT: Int = 1
    @JvmField var RECENT_NATIVE_RIGHT: Int = 1
    @JvmField var retryDelay: Int = 0
    @JvmField var retryLimit: Int = 0
    @JvmField var rowHeight: Int = 1
    @JvmField var rowMax: Int = 0
    @JvmField var scoreCount: Int = 1
    @JvmField var scoreLimit: Int = 1
    @JvmField var scoreOffset: Int = 0
    @JvmField var scoreStep: Int = 0
    /**
     * These upper-case SEARCH_ fields and the camel-case searchBannerLeft group just below are
     * separate twins with equal defaults; a write to one never reaches the other.
     */
    @JvmField var SEARCH_BANNER_LEFT: Int = 1
    @JvmField var SEARCH_BANNER_RIGHT: Int = 1
    @JvmField var SEARCH_NATIVE_LEFT: Int = 1
    @JvmField var SEARCH_NATIVE_RIGHT: Int = 1
    @JvmField var searchBannerLeft: Int = 1
    @JvmField var searchBannerRight: Int = 1
    @JvmField var searchNativeLeft: Int = 1
    @JvmField var searchNativeRight: Int = 1
    @JvmField var secondaryValue: Int = 1
    @JvmField var seekOffset: Int = 1
    @JvmField var selectedOffset: Int = 0
    @JvmField var sessionCount: Int = 1
    @JvmField var sessionGap: Int = 0
    @JvmField var sessionLimit: Int = 1
    @JvmField var sessionMax: Int = 0
    @JvmField var sessionSize: Int = 1
    @JvmField var shadowOffset: Int = 1
    @JvmField var sliderGap: Int = 0
    @JvmField var sliderMax: Int = 0
    @JvmField var sliderStep: Int = 0
    @JvmField var spacingEnd: Int = 0
    @JvmField var spacingStart: Int = 1
    @JvmField var spacingTop: Int = 1
    @JvmField var splashAdFull: Int = 1
    @JvmField var stepSize: Int = 1
    @JvmField var strokeGap: Int = 1
    @JvmField var strokeWidth: Int = 1
    /**
     * Starts at 0; as an Int it holds whole percentages only.
     */
    @JvmField var subscriptionDisplayPercentage: Int = 0
    @JvmField var tabIndex: Int = 0
    @JvmField var tabMax: Int = 0
    @JvmField var themeGap: Int = 1
    @JvmField var themeLimit: Int = 1
    @JvmField var themeMax: Int = 0
    @JvmField var themeOffset: Int = 1
    @JvmField var thumbGap: Int = 1
    @JvmField var tickCount: Int = 1
    @JvmField var tickInterval: Int = 1
    @JvmField var tickMax: Int = 0
    @JvmField var tickOffset: Int = 0
    @JvmField var TRIAL_DURATION_MAX: Int = 0
    @JvmField var uiCount: Int = 0
    @JvmField var uiGap: Int = 1
    @JvmField var uiMax: Int = 0
    @JvmField var uiOffset: Int = 1
    @JvmField var uiScale: Int = 0
    @JvmField var updateRequestCode: Int = 0
    @JvmField var videoAdapterType: Int = 0
    @JvmField var videoOffset: Int = 0
    @JvmField var viewDuration: Int = 0
    @JvmField var viewGap: Int = 1
    @JvmField var viewMax: Int = 0
    @JvmField var viewOffset: Int = 1
    @JvmField var visibleCount: Int = 1
    @JvmField var volumeLevel: Int = 1
    @JvmField var widthRatio: Int = 1
    @JvmField var windowGap: Int = 1
    @JvmField var windowOffset: Int = 1
    @JvmField var windowWidth: Int = 1
    @JvmField var xpGap: Int = 1
    @JvmField var xpValue: Int = 0
    @JvmField var yearStart: Int = 1
    @JvmField var zoomLevel: Int = 1
    @JvmField var zoomOffset: Int = 0
    @JvmField var introInterstitial: Int = 1
    @JvmField var windowCount: Int = 1
    @JvmField var xpCount: Int = 1
    @JvmField var yearCount: Int = 1
    @JvmField var zoomCount: Int = 1
    @JvmField var columnGap: Int = 0
    // The audio folders screen's slots: the list's native ad style, its banners and native ads.
    @JvmField var folderInterstitial: Int = 0
    /**
     * deviceBanner, globalBanner and both nativeAdCounter fields start at 1, while
     * folderInterstitial above starts at 0, unlike the other switches.
     */
    @JvmField var deviceBanner: Int = 1
    @JvmField var globalBanner: Int = 1
    @JvmField var nativeAdCounter: Int = 1
    @JvmField var nativeAdCounterLeft: Int = 1
    // The audio playlists screen's slots, and the ad row's kind in a playlist's audios.
    @JvmField var historyInterstitial: Int = 0
    /**
     * Starts at 1, while historyInterstitial just above starts at 0.
     */
    @JvmField var myPlaylistInterstitial: Int = 1
    /**
     * StopAudioInter and LikedFavMediaNative keep capitalised names yet are ordinary vars starting
     * at 1.
     */
    @JvmField var StopAudioInter: Int = 1
    @JvmField var dayNativeBanner: Int = 1
    @JvmField var LikedFavMediaNative: Int = 1
    /**
     * Starts at 0, as adItemType and videoAdapterType do.
     */
    @JvmField var insertedItemType: Int = 0

    /** Every how many counted clicks an interstitial is tried: remote config's interstitial_counter. */
    val qualityLevel: Int get() = RemoteHandle.interstitial_counter

    /** The reels feed last loaded from the reels API. */
    @JvmField var entries: List<ReelsVideoModel>? = null

    /** The recent audios list's native ad style. */
    @JvmField var textOffset: Int = 0

    /** An empty video row; lists put it where an ad is shown. */
    fun adItemFactory(type: Int, flags: Int): Any =
        VideoModel(File(""), Uri.EMPTY, "", "", "", 0L, 0L, 0L)
}
