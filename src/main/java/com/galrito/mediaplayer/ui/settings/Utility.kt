/*
 * Picks one of three face drawables for a rating.
 */
package com.galrito.mediaplayer.ui.settings

import com.galrito.mediaplayer.R

/**
 * Rate-us helper: the face shown above the rating bar for a rating.
 */
object Utility {
    /** Up to two stars get the sad face, three the plain one, four and five the happy one. */
    fun getFeedbackImage(rating: Float): Int = when {
        // Half stars fall the same way: 2.5 gets the low face and 3.5 the mid one.
        rating < 3f -> R.drawable.rate_face_low
        rating < 4f -> R.drawable.rate_face_mid
        else -> R.drawable.rate_face_high
    }
}
