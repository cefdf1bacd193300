/*
 * Holds the five color strings for native ad styling, each read by Gson from the JSON key named in
 * its SerializedName annotation within the ad_native_design remote key.
 */
package com.galrito.mediaplayer.remote

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdNativeStyleRemote(
    @SerializedName("native_color_bg") val native_color_bg: String,
    @SerializedName("native_color_text_headline") val native_color_text_headline: String,
    @SerializedName("native_color_text_body") val native_color_text_body: String,
    @SerializedName("native_color_button_text") val native_color_button_text: String,
    @SerializedName("native_color_button_bg") val native_color_button_bg: String,
) : Serializable
