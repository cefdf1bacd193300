/*
 * Keeps MainActivity's bottom navigation in step with the current destination. For each known
 * destination id it sets whether the bar is shown and which tab is selected. Any other destination
 * hides the bar without changing the selection.
 */
package app.navigation

import androidx.navigation.NavDestination

import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.MainActivity

fun syncBottomNavSelection(navDestination: NavDestination, activity: MainActivity) {
    when (navDestination.id) {
        R.id.languageFragment -> {
            MainActivity.setBottomNavVisible(activity,true)
            activity.mainBinding.bottomNavigation.selectedItemId = R.id.languages
        }

        // Hides the bar but still selects the audio tab, and pauses the audio controller if it is
        // playing, so that playback is not left running under the player screen; a null controller
        // is skipped.
        R.id.audioPlayerActivity -> {
            MainActivity.setBottomNavVisible(activity,false)
            activity.mainBinding.bottomNavigation.selectedItemId = R.id.audioFragment
            val audioModel = activity.lazyTabFourth.value
            if (audioModel.controller?.isPlaying == true) {
                audioModel.controller?.pause()
            }
        }

        R.id.playerActivity -> {
            MainActivity.setBottomNavVisible(activity,true)
            activity.mainBinding.bottomNavigation.selectedItemId = R.id.videoFragment
        }

        R.id.homeFragment -> {
            MainActivity.setBottomNavVisible(activity,true)
            activity.mainBinding.bottomNavigation.selectedItemId = R.id.home
        }

        else -> MainActivity.setBottomNavVisible(activity,false)
    }
}
