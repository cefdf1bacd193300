package com.galrito.mediaplayer.remote

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills this from the JSON keys named in each annotation, so renaming a property leaves the
 * key it reads unchanged. RemoteConfig has Gson fill the default values, so a key missing from
 * the JSON keeps its default. Serializable works because every field is a String or an Int.
 */
data class RemoteConfigValues(

    @SerializedName("app_open_id") val app_open_id: String,
    @SerializedName("native_id") val native_id: String,
    @SerializedName("banner_id") val banner_id: String,
    @SerializedName("interstitialAd_id") val interstitialAd_id: String,
    @SerializedName("interstitial_ad_splash_id") val interstitial_ad_splash_id: String,
    @SerializedName("banner_medium_id") val banner_medium_id: String,

    // Interstitial
    @SerializedName("interstitial_counter") val interstitial_counter: Int,

    @SerializedName("flag_splash_interstitial_app_open") val flag_splash_interstitial_app_open: Int,
    @SerializedName("flag_privacy_banner_native") val flag_privacy_banner_native: Int,
    @SerializedName("flag_onboard_banner_native") val flag_onboard_banner_native: Int,

    @SerializedName("flag_home_up_banner_native") val flag_home_up_banner_native: Int,
    @SerializedName("flag_home_down_banner_native") val flag_home_down_banner_native: Int,

    @SerializedName("flag_videos_banner_native") val flag_videos_banner_native: Int,

    @SerializedName("flag_recent_banner") val flag_recent_banner: Int,
    @SerializedName("flag_recent_videos_banner_native") val flag_recent_videos_banner_native: Int,

    @SerializedName("flag_playlist_banner") val flag_playlist_banner: Int,
    @SerializedName("flag_playlist_videos_banner_native") val flag_playlist_videos_banner_native: Int,

    @SerializedName("flag_setting_banner_native") val flag_setting_banner_native: Int,
    @SerializedName("flag_exit_banner_native") val flag_exit_banner_native: Int,

    @SerializedName("flag_player_exit_interstitial") val flag_player_exit_interstitial: Int,
    @SerializedName("flag_player_pause_medium_banner_native") val flag_player_pause_medium_banner_native: Int,

    @SerializedName("flag_intro_banner_native") val flag_intro_banner_native: Int,
    @SerializedName("flag_language_banner_native") val flag_language_banner_native: Int

): Serializable
