/*
 * Follows every destination change of the activity's NavController and launches
 * syncBottomNavSelection on the activity's lifecycle scope. The bottom bar therefore matches
 * navigation from any source, not only taps, and the work is cancelled once the activity is
 * destroyed.
 */
package app.navigation

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.galrito.mediaplayer.ui.MainActivity
import kotlinx.coroutines.launch

class NavDestinationListener(@JvmField val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        bundle: Bundle?,
    ) {
        val dialogSafe: Boolean = MainActivity.isActivityVisible
        activity.lifecycleScope.launch {
                syncBottomNavSelection(destination, activity)
            }
    }
}
