/*
 * Copies the rating bar's value into the fragment's rating field as a whole number and logs each
 * value.
 */
package settings

import android.util.Log
import android.widget.RatingBar
import com.galrito.mediaplayer.ui.settings.RateUsFragment

class MyRatingListener(private val fragment: RateUsFragment) : RatingBar.OnRatingBarChangeListener {
    /**
     * fromUser is not checked, so changes made in code update the rating too.
     */
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // toInt drops the fraction, so 3.5 stores 3 and 0.5 stores 0; values outside 0 to 5 are
        // only logged and leave the previous rating unchanged.
        when (rating.toInt()) {
            0 -> {
                Log.d("test_", "0 stars")
                fragment.rating = 0
            }

            1 -> {
                Log.d("test_", "1 star")
                fragment.rating = 1
            }

            2 -> {
                Log.d("test_", "2 star")
                fragment.rating = 2
            }

            3 -> {
                Log.d("test_", "3 star")
                fragment.rating = 3
            }

            4 -> {
                Log.d("test_", "4 star")
                fragment.rating = 4
            }

            5 -> {
                Log.d("test_", "5 star")
                fragment.rating = 5
            }

            else -> {
                Log.d("test_", "else star")
            }
        }
    }
}
