/*
 * Click listeners for the rate-us screen. Back pops the back stack, accept only logs, and submit
 * reads the rating field that the rating bar listener keeps up to date. Ratings above 3 open the
 * app's store page; lower ones navigate to help and feedback.
 */
package settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.RatingBar
import androidx.navigation.fragment.findNavController
import app.ads.AppConfig
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.settings.RateUsFragment

class RateUsBackListener(private val fragment: RateUsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.findNavController().popBackStack()
    }
}

class AcceptRateListener(private val fragment: RateUsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // numStars is the bar's maximum star count, not the rating the user picked.
        Log.d("test_", "total stars: " + (fragment.binding.sixth as RatingBar).numStars)
    }

}

class SubmitListener(private val fragment: RateUsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // With whole-number ratings, 4 and 5 go to the store, while 0 through 3 (including no
        // rating yet) go to help and feedback.
        if (fragment.rating > 3) {
            try {
                // The market: scheme needs an installed store app to handle it.
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "market://details?id=${"com.galrito.musicplayer.mp3player.allformat.mediaplayer"}"
                        )
                    )
                )
            } catch (exception: ActivityNotFoundException) {
                // Without such an app, the web address is tried instead; an exception from this
                // second call is not caught here.
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=${"com.galrito.musicplayer.mp3player.allformat.mediaplayer"}"
                        )
                    )
                )
            } finally {
                // Runs after either attempt, even if the fallback throws, so AppConfig.muted is
                // set on every submit above 3.
                AppConfig.muted = true
            }

        } else {
            fragment.findNavController().navigate(R.id.help_and_feedback_screen)
        }
    }
}
