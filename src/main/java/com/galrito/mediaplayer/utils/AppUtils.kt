/*
 * Keeps the app-wide consent manager and answers whether ads may be requested.
 */
package com.galrito.mediaplayer.utils

import android.content.Context
import com.galrito.mediaplayer.adstore.GoogleMobileAdsConsentManager

object AppUtils {
    var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager?=null

    fun initConsentMain(applicationContext: Context) {
        googleMobileAdsConsentManager =
            GoogleMobileAdsConsentManager.getInstance(applicationContext)

    }

    fun canRequestAnAd(): Boolean {
       // Returns true while initConsentMain has not yet set the manager.
       return googleMobileAdsConsentManager?.canRequestAds ?: true
    }
}
