/*
 * Ends one interstitial show. When the ad appears it marks InterstitialHelper as showing. On
 * dismissal or a show failure it resets InterstitialHelper's shared ad fields, starts loading the
 * next ad and then resumes the caller according to `kind`. The fields are cleared before the
 * continuation runs, so code the continuation triggers finds no ad marked loaded or showing.
 */
package com.google.ads.mediation

import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Full-screen callback of InterstitialHelper's shows that go on once the ad is gone. Kind 1: `target`
 * is the caller's `(Boolean) -> Unit`, told true when the ad was shown and closed, false when it
 * could not be shown. Kind 2: `target` is the activity to finish and `arg` the Intent to start next.
 */
class InterstitialContinueCallback(private val target: Any, private val arg: Any, private val kind: Int) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        // This flag stays true until finish() clears it on dismissal or failure.
        InterstitialHelper.interstitialAdShowingStatus = true
    }

    override fun onAdDismissedFullScreenContent() {
        Log.d(InterstitialHelper.tag, "onAdDismissedFullScreenContent: kind $kind")
        finish(true)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        Log.d(InterstitialHelper.tag, "onAdFailedToShowFullScreenContent: $error")
        finish(false)
    }

    /** Clears the used ad, preloads the next ad and goes on. */
    @Suppress("UNCHECKED_CAST")
    private fun finish(shown: Boolean) {
        InterstitialHelper.interstitialAd = null
        InterstitialHelper.interstitialAdLoadSucceeded = false
        InterstitialHelper.interstitialAdShowingStatus = false
        // A kind other than 1 or 2 only resets the fields; nothing is preloaded and nothing
        // continues.
        when (kind) {
            1 -> {
                // For kind 1 the preload needs an activity, so `arg` must be a FragmentActivity or
                // this cast throws.
                val activity = arg as FragmentActivity
                InterstitialHelper.advanceLoadInterstitialAd(activity)
                (target as (Boolean) -> Unit).invoke(shown)
            }
            2 -> {
                // For kind 2 `target` must be an AppCompatActivity and `arg` an Intent, or the
                // casts throw before anything starts.
                val activity = target as AppCompatActivity
                InterstitialHelper.advanceLoadInterstitialAd(activity)
                activity.startActivity(arg as Intent)
                activity.finish()
            }
        }
    }
}
