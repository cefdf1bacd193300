/*
 * Holds the key string for the selected-language setting.
 */
package com.galrito.mediaplayer.utils

object Constants {

    const val key_selected_language: String = "key_selected_language"

}
