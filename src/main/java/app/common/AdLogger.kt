/*
 * log and logLoad write the same debug line, label then value, so log(3, "count=", "Ads") writes
 * count=3 under tag Ads, and a null value prints as null. getAdView builds that string without
 * logging; inflate uses root only for layout params and attaches nothing.
 */
package app.common

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.NativeAdLayoutBinding
import com.galrito.mediaplayer.R

/**
 * Log lines of the ad and list code: a value after its label, under a tag.
 */
object AdLogger {

    fun log(value: Any?, label: String, tag: String) {
        Log.d(tag, label + value)
    }

    fun logLoad(value: Any?, label: String, tag: String) {
        Log.d(tag, label + value)
    }

    /** Inflates the reels feed's ad cell, an ad slot (native_ad_layout), for parent. */
    fun inflate(parent: ViewGroup, root: ViewGroup): NativeAdLayoutBinding =
        NativeAdLayoutBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.native_ad_layout, root, false))

    /** The label followed by the value, for a log line the caller writes. */
    fun getAdView(value: Any?, label: String): String = label + value
}
