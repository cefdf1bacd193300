package app.ads

import adstate.AdLoadState
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper

/**
 * Callback class for handling interstitial ad loading events.
 */
class InterstitialLoadCallback() : InterstitialAdLoadCallback() {

    /**
     * Clears the ad and both flags so the in-progress guard no longer blocks a new load.
     * AdLoadState.interstitialLoaded is left unchanged.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d(InterstitialHelper.tag, "InterstitialAd check onAdFailedToLoad: $adError ")
        // Reset the interstitialAd object to null
        InterstitialHelper.interstitialAd = null
        // Indicate that the ad loading failed
        InterstitialHelper.interstitialAdLoadSucceeded = false
        InterstitialHelper.interstitialAdLoadingInProgress = false
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Log.d(InterstitialHelper.tag, "InterstitialAd check onAdLoaded: ")

        // Assign the loaded ad to the interstitialAd object
        InterstitialHelper.interstitialAd = interstitialAd
        // Indicate that the ad loading was successful
        InterstitialHelper.interstitialAdLoadSucceeded = true
        // Set the flag to indicate that ad loading is no longer in progress
        InterstitialHelper.interstitialAdLoadingInProgress = false

        // Set only on success; nothing in this class sets it back to false.
        AdLoadState.interstitialLoaded = true


    }
}
