/*
 * Lazily created, process-wide wrapper around the User Messaging Platform's consent information.
 */
package com.galrito.mediaplayer.adstore

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/** Process-wide holder of the user's ad consent state, read before ads are requested. */
class GoogleMobileAdsConsentManager private constructor(context: Context) {
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    /** True once consent allows ad requests. */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    companion object {
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        // @Volatile together with the second check under the lock means only one instance is ever
        // stored. Later calls ignore their context argument.
        fun getInstance(context: Context): GoogleMobileAdsConsentManager =
            instance ?: synchronized(this) {
                // The application context is kept rather than the caller's context, so the
                // singleton cannot hold an Activity alive.
                instance ?: GoogleMobileAdsConsentManager(context.applicationContext).also { instance = it }
            }
    }
}
