/*
 * Holds process-wide, mutable ad settings with in-code defaults: unit id strings, a counter,
 * per-screen integer flags and a native ad style. genNativeButton turns the style's button colour
 * into a rounded GradientDrawable stored in generatedButton. It must run before generatedButton is
 * read, and again after adNativeStyleRemote is replaced.
 */
package com.galrito.mediaplayer.remote

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

object RemoteHandle {


    /**
     * Every ad unit id stays empty until something assigns it.
     */
    var app_open_id: String = ""
    var native_id: String = ""
    var banner_id: String = ""
    var recycler_banner_id: String = ""
    var banner_medium_id: String = ""
    var interstitial_ad_id: String = ""
    var interstitial_ad_splash_id: String = ""


    var splash_banner_id: String = ""
    var splash_native_id: String = ""
    var intro_banner_id: String = ""
    var intro_native_id: String = ""


    var interstitial_counter = 2



    var flag_app_open = 1
    var flag_splash_interstitial_app_open = 1

    var flag_privacy_banner_native = 1
    var flag_onboard_banner_native = 1
    var flag_home_up_banner_native = 1
    var flag_home_down_banner_native = 1
    var flag_videos_banner_native = 1
    var flag_exit_banner_native = 1
    var flag_setting_banner_native = 1

    var flag_playlist_banner = 1
    var flag_playlist_videos_banner_native = 1

    var flag_recent_banner = 1
    var flag_recent_videos_banner_native = 1

    var flag_player_exit_interstitial = 1
    var flag_player_pause_medium_banner = 1


    var flag_intro_banner_native = 6
    var flag_language_banner_native = 6


    /**
     * Replacing this style does not update generatedButton until genNativeButton runs again.
     */
    var adNativeStyleRemote: AdNativeStyleRemote = RemoteConfig.getDefaultAdNativeStyles()
    /**
     * Stays null until genNativeButton runs for the first time.
     */
    var generatedButton: GradientDrawable? = null
    fun genNativeButton() {
        var color: Int
        try {
            // A malformed string such as "#zz0000" makes parseColor throw, and both catch branches
            // use the same fallback colour.
            color = Color.parseColor(adNativeStyleRemote.native_color_button_bg)
        } catch (e: IllegalArgumentException) {
            color = Color.parseColor("#f7ce7a")
        } catch (e: Exception) {
            color = Color.parseColor("#f7ce7a")
        }

        // A white button colour falls back to the default one
        if (color == Color.WHITE) {
            color = Color.parseColor("#f7ce7a")
        }


        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(color)
        gradientDrawable.cornerRadius = 60f
        // The stroke uses the fill colour, so no separate border colour shows.
        gradientDrawable.setStroke(5, color)
        generatedButton = gradientDrawable
    }





}
