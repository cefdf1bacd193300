/*
 * Launches a main-thread coroutine and returns at once; it takes the first value of the
 * hasPrivacyAccepted preference flow and pops the back stack only when that value is true.
 */
package app.navigation

import com.galrito.mediaplayer.ui.MainActivity

import app.preferences.PrefKeys

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

fun popBackStackJob (activity: MainActivity){
    CoroutineScope(Dispatchers.Main).launch {
        val isOnBoardingComplete = activity.lazyTabFirst.value.observeValue(PrefKeys.hasPrivacyAccepted, false).first() as Boolean
        if (isOnBoardingComplete){
            activity.navController.popBackStack()
        } }
}
