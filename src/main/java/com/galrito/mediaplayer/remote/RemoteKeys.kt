/*
 * Gathers the string constants used as remote setting key names. Each value is the literal key
 * text.
 */
package com.galrito.mediaplayer.remote

object RemoteKeys {
    /**
     * Unlike the others, these two constant names lack the key_ prefix, though their values carry
     * it.
     */
    const val banner_id = "key_banner_id"
    const val native_id = "key_native_id"




    const val key_splash_interstitial_app_open = "key_splash_interstitial_app_open"
    const val key_interstitial_counter = "key_interstitial_counter"

    const val key_privacy_banner_native = "key_privacy_banner_native"
    const val key_onboard_banner_native = "key_onboard_banner_native"
    const val key_home_up_banner_native = "key_home_up_banner_native"
    const val key_home_down_banner_native = "key_home_down_banner_native"
    const val key_exit_banner_native = "key_exit_banner_native"
    const val key_intro_banner_native ="key_intro_banner_native"
      const val key_language_banner_native ="key_language_banner_native"

}
