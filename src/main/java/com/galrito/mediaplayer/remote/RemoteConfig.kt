/*
 * Pulls ad settings from Firebase Remote Config on each call and spreads them over RemoteHandle,
 * AppConfig and Pref. When the fetch succeeds, it parses the json_v4 key into RemoteConfigValues
 * on top of a default instance and the ad_native_design key into AdNativeStyleRemote, and it
 * copies plain remote keys onto AppConfig fields by name through reflection. setRemoteConfigValues
 * then copies the parsed values into RemoteHandle, savePreferences persists part of them, and
 * genNativeButton runs last. Whatever the outcome, AppConfig.loaded is set and the caller's
 * callback runs once the task finishes.
 */
package com.galrito.mediaplayer.remote

import android.util.Log
import app.ads.AppConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import com.galrito.mediaplayer.utils.Pref

/**
 * Loads ad unit ids and placement flags from Firebase Remote Config into RemoteHandle and
 * AppConfig, falling back to built-in defaults.
 */
object RemoteConfig {

    /**
     * Logcat tag shared by every log line of this object.
     */
    private const val TAG_REMOTE = "test_remote"
    private const val isTesting = false

    /** Whether the last fetch succeeded; the splash logs it. */
    var isFetched = false

    /**
     * Fetches the remote values into RemoteHandle and AppConfig; [onDone] runs once the fetch has
     * completed, whether it succeeded or not (the splash goes on to its ads from there).
     */
    fun getRemoteConfigValues(onDone: () -> Any? = {}) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // A minimum fetch interval of zero means each fetch goes to the server instead of reusing
        // cached values, so every call sees current settings.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        // The completion listener runs on the main thread once the task ends, whether it succeeded
        // or not; fetchAndActivate already makes the fetched values active.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                // Recorded before any parsing, so it is true even when the values below fall back
                // to defaults through an exception.
                isFetched = it.isSuccessful
                if (it.isSuccessful) {
                    Log.i(TAG_REMOTE, "Remote task.isSuccessful called")
                    remoteConfig.activate()

                    // A key absent from the config reads as an empty string; Gson turns empty
                    // input into null, which the null check below handles.
                    val jsonString = remoteConfig.getString("json_v4")
                    val nativeJSONString = remoteConfig.getString("ad_native_design")
                    // Gson fills the default values, so a key json_v4 lacks keeps its default.
                    val gson = GsonBuilder().registerTypeAdapter(RemoteConfigValues::class.java,
                        InstanceCreator { getDefaultRemoteConfig() }).create()
                    // AppConfig's remote settings that RemoteConfigValues holds no role for: each
                    // from the remote key of its own name; a field without one keeps its value.
                    for (field in AppConfig::class.java.fields) if (field.name !in notRemoteSettings) {
                        // An empty value counts as no remote key, and the AppConfig field keeps
                        // its current value.
                        val value = remoteConfig.getString(field.name).ifEmpty { null } ?: continue
                        // Only Int, Float and String fields are set; a value that fails to parse,
                        // such as "abc" for an Int field, leaves the field unchanged.
                        when (field.type) {
                            Int::class.java -> value.toIntOrNull()?.let { field.setInt(null, it) }
                            Float::class.java -> value.toFloatOrNull()?.let { field.setFloat(null, it) }
                            String::class.java -> field.set(null, value)
                        }
                    }

                    // Any exception from parsing or copying goes to the catch, which applies the
                    // defaults, so a bad payload still leaves default ids in place.
                    try {
                        var remoteConfigValues: RemoteConfigValues? =
                            gson.fromJson(jsonString, RemoteConfigValues::class.java)
                        // Its own try keeps a malformed native design from discarding the json_v4
                        // values parsed just before.
                        try {
                            // A null result, from an empty or missing key, also falls back to the
                            // default styles.
                            RemoteHandle.adNativeStyleRemote = gson.fromJson(nativeJSONString, AdNativeStyleRemote::class.java)
                                ?: getDefaultAdNativeStyles()
                        } catch (e: Exception) {
                            Log.e(TAG_REMOTE, "exception while native design fetch")
                            RemoteHandle.adNativeStyleRemote = getDefaultAdNativeStyles()
                        }

                        // Null here means json_v4 was empty or missing, so the full default set is
                        // used instead.
                        if (remoteConfigValues == null) {
                            Log.e(TAG_REMOTE, "remoteConfigValues was null")
                            remoteConfigValues = getDefaultRemoteConfig()
                        } else {
                            Log.d(TAG_REMOTE, "remoteConfigValues: $remoteConfigValues")
                        }
                        // Order matters: savePreferences reads RemoteHandle, so it must run after
                        // setRemoteConfigValues, and genNativeButton runs only after both the ids
                        // and the native styles are in place.
                        setRemoteConfigValues(remoteConfigValues)
                        savePreferences()
                        RemoteHandle.genNativeButton()
                    } catch (e: Exception) {
                        Log.e(
                            TAG_REMOTE,
                            "Exception occur while assigning remote values: ${e.localizedMessage}"
                        )
                        // This path applies defaults but skips savePreferences, so Pref keeps what
                        // it held from an earlier run; if parsing json_v4 threw,
                        // adNativeStyleRemote is also left as it was.
                        setRemoteConfigValues(getDefaultRemoteConfig())
                        RemoteHandle.genNativeButton()
                    }
                }
                // The reels screen fetches its feed itself once the config has loaded.
                AppConfig.loaded = true
                // Runs after a failed fetch as well, because the completion listener fires for
                // both outcomes; on failure RemoteHandle and AppConfig keep their prior values.
                onDone()
            }
            .addOnFailureListener {
                // Only logs; the completion listener above has already run the caller's callback
                // for failures.
                Log.e(TAG_REMOTE, "Remote addOnFailureListener error called")
            }
    }

    /**
     * AppConfig's fields that no remote key sets: the start state, the ad counters, the reels
     * API address, the update request code, and those that RemoteConfigValues fills.
     */
    private val notRemoteSettings = setOf(
        "apiBaseUrl", "updateRequestCode", "anchorMax", "badgeMax", "bufferMax", "cacheMax",
        "cardBottom", "deviceMax", "gridOffset", "iconSize", "interstitialLoadCount", "launchMax",
        "maxRetries", "overlayMax", "pendingOffset", "popupMax", "qualityMax", "queueMax",
        "retryLimit", "rowMax", "scoreOffset", "selectedOffset", "sessionMax", "sliderMax",
        "tabMax", "themeMax", "tickMax", "uiMax", "videoOffset", "viewMax",
        "yearStart", "zoomLevel", "playerBackInterstitial",
    )

    /**
     * Colors are hex strings in constructor order: background, headline text, body text, button
     * text, button background. Used when ad_native_design is missing, unparseable or null.
     */
    fun getDefaultAdNativeStyles(): AdNativeStyleRemote {
        Log.d(TAG_REMOTE, "getDefaultRemoteConfig(): returning getDefaultAdNativeStyles values")
        return AdNativeStyleRemote(
            "#C7B305",
            "#000000",
            "#000000",
            "#000000",
            "#f7ce7a"
        )
    }

    /**
     * Arguments are positional, so they must follow RemoteConfigValues's parameter order: six ad
     * unit id strings, then seventeen Int settings. This is also the Gson base instance, so every
     * key json_v4 omits takes its value from here.
     */
    private fun getDefaultRemoteConfig(): RemoteConfigValues {
        Log.d(TAG_REMOTE, "getDefaultRemoteConfig(): returning default values")
        return RemoteConfigValues(
            "YOUR_APP_OPEN_AD_UNIT_ID",
            "ca-app-pub-3940256099942544/2247696110",
            "ca-app-pub-3940256099942544/6300978111",
            "YOUR_AD_UNIT_ID",
            "YOUR_AD_UNIT_ID",
            "YOUR_AD_UNIT_ID",
            3,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            1,
            6,
            6,
        )
    }

    /**
     * Same layout as getDefaultRemoteConfig, six id strings followed by seventeen Int settings,
     * with different ids and flag values.
     */
    private fun getTestingRemoteConfig(): RemoteConfigValues {
        Log.d(TAG_REMOTE, "getDefaultRemoteConfig(): returning testing remote values")
        return RemoteConfigValues(
            "ca-app-pub-3940256099942544/3419835294",
            "ca-app-pub-3940256099942544/2247696110",
            "ca-app-pub-3940256099942544/6300978111",
            "ca-app-pub-3940256099942544/1033173712",
            "ca-app-pub-3940256099942544/1033173712",
            "ca-app-pub-3940256099942544/6300978111",
            3,
            1,
            1,
            8,
            6,
            1,
            9,
            5,
            9,
            3,
            9,
            9,
            9,
            1,
            2,
            9,
            9,
        )
    }

    /**
     * Copies every field into RemoteHandle, and into the AppConfig fields of the same role; a field
     * added to RemoteConfigValues must also be mapped here to take effect.
     */
    private fun setRemoteConfigValues(remoteConfigValues: RemoteConfigValues) {
        RemoteHandle.app_open_id = remoteConfigValues.app_open_id
        RemoteHandle.banner_id = remoteConfigValues.banner_id
        RemoteHandle.native_id = remoteConfigValues.native_id
        RemoteHandle.interstitial_ad_id = remoteConfigValues.interstitialAd_id
        RemoteHandle.interstitial_ad_splash_id = remoteConfigValues.interstitial_ad_splash_id
        RemoteHandle.banner_medium_id = remoteConfigValues.banner_medium_id
        RemoteHandle.flag_splash_interstitial_app_open =
            remoteConfigValues.flag_splash_interstitial_app_open
        // The splash's ad mode, for a first start and after: 1 asks for the app-open ad.
        AppConfig.yearStart = remoteConfigValues.flag_splash_interstitial_app_open
        AppConfig.zoomLevel = remoteConfigValues.flag_splash_interstitial_app_open
        RemoteHandle.interstitial_counter = remoteConfigValues.interstitial_counter
        RemoteHandle.flag_privacy_banner_native = remoteConfigValues.flag_privacy_banner_native
        RemoteHandle.flag_home_up_banner_native = remoteConfigValues.flag_home_up_banner_native
        RemoteHandle.flag_home_down_banner_native = remoteConfigValues.flag_home_down_banner_native
        RemoteHandle.flag_onboard_banner_native = remoteConfigValues.flag_onboard_banner_native
        RemoteHandle.flag_recent_banner = remoteConfigValues.flag_recent_banner
        RemoteHandle.flag_recent_videos_banner_native =
            remoteConfigValues.flag_recent_videos_banner_native
        RemoteHandle.flag_playlist_banner = remoteConfigValues.flag_playlist_banner
        RemoteHandle.flag_playlist_videos_banner_native =
            remoteConfigValues.flag_playlist_videos_banner_native
        RemoteHandle.flag_videos_banner_native = remoteConfigValues.flag_videos_banner_native
        RemoteHandle.flag_setting_banner_native = remoteConfigValues.flag_setting_banner_native
        RemoteHandle.flag_exit_banner_native = remoteConfigValues.flag_exit_banner_native
        RemoteHandle.flag_player_exit_interstitial =
            remoteConfigValues.flag_player_exit_interstitial
        // Mirrors the player-exit flag into AppConfig; since this runs after the by-name loop, it
        // overrides any value a same-named remote key set there.
        AppConfig.playerBackInterstitial = remoteConfigValues.flag_player_exit_interstitial
        // The RemoteHandle name drops the _native suffix that the source property carries.
        RemoteHandle.flag_player_pause_medium_banner =
            remoteConfigValues.flag_player_pause_medium_banner_native
        RemoteHandle.flag_intro_banner_native =
            remoteConfigValues.flag_intro_banner_native
        RemoteHandle.flag_language_banner_native =
            remoteConfigValues.flag_language_banner_native
        Log.i(TAG_REMOTE, "setRemoteConfigValues successfully")
    }

    /**
     * Persists only the interstitial counter, the splash mode and seven banner flags; the ad ids
     * and the recent, playlist, videos, setting and player flags are not written.
     */
    private fun savePreferences() {
        Pref.set("key_interstitial_counter", RemoteHandle.interstitial_counter)
        Pref.set(
            "key_splash_interstitial_app_open",
            RemoteHandle.flag_splash_interstitial_app_open
        )
        Pref.set("key_privacy_banner_native", RemoteHandle.flag_privacy_banner_native)
        Pref.set("key_home_up_banner_native", RemoteHandle.flag_home_up_banner_native)
        Pref.set("key_home_down_banner_native", RemoteHandle.flag_home_down_banner_native)
        Pref.set("key_onboard_banner_native", RemoteHandle.flag_onboard_banner_native)
        Pref.set("key_exit_banner_native", RemoteHandle.flag_exit_banner_native)
        Pref.set("key_intro_banner_native", RemoteHandle.flag_intro_banner_native)
        Pref.set("key_language_banner_native", RemoteHandle.flag_language_banner_native)
        Log.i(TAG_REMOTE, "savePreferences successfully")
    }

    /**
     * Always returns false, whatever isTesting holds.
     */
    fun isTestingMode(): Boolean {
        return false
    }
}
