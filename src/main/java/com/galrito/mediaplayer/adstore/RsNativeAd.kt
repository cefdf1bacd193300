/*
 * Applies the remote native ad style to an inflated NativeAdView and returns the same view. Each
 * colour is parsed on its own, so one bad value skips only its own part.
 */
package com.galrito.mediaplayer.adstore

import android.graphics.Color
import android.widget.TextView
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.remote.RemoteHandle
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Native ads of the video, recent and playlist lists: the remote native design (ad_native_design)
 * colours the ad's background, headline, body and call-to-action button. A colour that does not
 * parse leaves that part as the layout has it.
 */
object RsNativeAd {

    fun getNativeStyleAds(adView: NativeAdView): NativeAdView {
        val style = RemoteHandle.adNativeStyleRemote
        parse(style.native_color_bg)?.let { adView.setBackgroundColor(it) }
        parse(style.native_color_text_headline)?.let { adView.findViewById<TextView>(R.id.ad_headline)?.setTextColor(it) }
        parse(style.native_color_text_body)?.let { adView.findViewById<TextView>(R.id.ad_body)?.setTextColor(it) }
        adView.findViewById<TextView>(R.id.ad_call_to_action)?.let { button ->
            parse(style.native_color_button_text)?.let { button.setTextColor(it) }
            // The shared button drawable is generated the first time it is needed.
            if (RemoteHandle.generatedButton == null) RemoteHandle.genNativeButton()
            // Each button gets its own mutable copy of the shared drawable, so changing one ad's
            // button never changes another's. If no drawable could be generated, the background is
            // set to null.
            button.background = RemoteHandle.generatedButton?.constantState?.newDrawable()?.mutate()
        }
        return adView
    }

    /**
     * Catching every Exception turns a null or malformed value, such as "#12", into null. A valid
     * value such as "#FF0000" parses to opaque red.
     */
    private fun parse(color: String?): Int? = try {
        Color.parseColor(color)
    } catch (e: Exception) {
        null
    }
}
