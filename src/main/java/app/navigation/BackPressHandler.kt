/*
 * Routes a back press to one of several screens: the int kind chosen at construction fixes which
 * type target is cast to and what happens. The outcomes range from moving through MainActivity's
 * navigation graph to closing a player activity or calling a lambda the caller supplies. While
 * enabled, this callback takes every back press, so the system's default back action does not run.
 * Some branches only launch coroutines and return at once.
 */
package app.navigation

import android.content.Intent
import android.util.Log

import androidx.activity.OnBackPressedCallback


import app.ads.AppConfig
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.languages.LanguageFragment
import com.galrito.mediaplayer.ui.player.videoPlayer.PlayerActivity
import app.lambdas.BackNavigationAction
import com.galrito.mediaplayer.ui.mainAudiosScreen.MainAudiosFragment
import com.galrito.mediaplayer.ui.player.audioPlayer.AudioPlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.videos.videosBackAction
import com.galrito.mediaplayer.ui.mainVideosScreen.MainVideosFragment
import logging.AppLogger


// Back-press callback shared by several screens; kind selects how target handles the back press.
// Kind 4 waits in pending/app/navigation/BackPressHandler.2.kt.
class BackPressHandler : OnBackPressedCallback {
    /**
     * Selects the branch in handleOnBackPressed; 0, 1, 2, 3, 5 and 6 have their own branches, and
     * any other value falls to the PlayerActivity branch.
     */
    val kind: Int
    /**
     * Must be of the type the kind's branch casts it to, or the cast throws ClassCastException
     * when back is pressed.
     */
    val target: Any

    /**
     * Always registers the callback enabled; use the lambda constructor to choose the starting
     * enabled state.
     */
    constructor(target: Any, kind: Int) : super(true) {
        this.kind = kind
        this.target = target
    }

    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                try {
                    // The inner try keeps a failure in this logging-only lookup from stopping the
                    // navigation below.
                    try {
                        val graph = activity.navController.graph
                        val label = graph.findNode(activity.navController.currentDestination?.id ?: 0)?.label
                        val navigateFrom = activity.navController.currentDestination?.arguments?.get("navigateFrom")
                        Log.e("testLife", "navigator name (before when): $label. $navigateFrom")
                    } catch (e: Exception) {
                        Log.e("testLife", "handleOnBackPressed: start exception ${e.message}")
                    }
                    // Destinations are matched by raw id, and any unmatched one pops the back
                    // stack; a navigate call that isn't valid from the current destination throws
                    // and is caught by the outer catch.
                    when (activity.navController.currentDestination?.id) {
                        R.id.languageFragment -> activity.navController.navigate(2131362242)
                        2131362927 -> activity.handleRootBackPress()
                        2131362245 -> activity.navController.navigate(2131362278)
                        2131362453 -> {
                            // popBackStackJob only launches a coroutine, so the navigateFrom read
                            // on the next line still sees the destination as it was before any
                            // pop.
                            popBackStackJob(activity)
                            val navigateFrom = activity.navController.currentDestination?.arguments?.get("navigateFrom")
                            Log.e("test_e", "navigator name: $navigateFrom")
                        }
                        // Only logs, so back does nothing on this destination.
                        2131362419 -> Log.e("test", "bacl")
                        else -> activity.navController.popBackStack()
                    }
                } catch (e: Exception) {
                    Log.e("testLife", "handleOnBackPressed: exception ${e.message}")
                }
            }

            1 -> {
                val binding = (target as LanguageFragment).binding
                // Throws if the fragment's binding is null; otherwise back behaves exactly like
                // tapping the done button.
                binding!!.doneButton.callOnClick()
            }

            2 -> {
                val fragment = target as MainAudiosFragment
                Log.d("test_update", "handleOnBackPressed main audios frag. currentItem: " + fragment.viewModel.selectedPosition.value)
                // A new scope is made on each press and is not tied to the fragment's lifecycle;
                // the action runs after this method returns.
                CoroutineScope(Dispatchers.Main).launch { BackNavigationAction(fragment).run() }
            }

            3 -> {
                val fragment = target as MainVideosFragment
                Log.d("test_update", "handleOnBackPressed mainVideosFragment. currentItem: " + fragment.viewModel.currentItem.value)
                // Same pattern as kind 2: a fresh main-thread scope per press.
                CoroutineScope(Dispatchers.Main).launch { videosBackAction(fragment) }
            }

            6 -> {
                val activity = target as AudioPlayerActivity
                Log.d("test_back", "back pressed called ${MainActivity.isActivityVisible}")
                try {
                    val intent = Intent(activity, MainActivity::class.java)
                    // Starts MainActivity with destination 3 only when it isn't already visible,
                    // then always finishes; a failure in either step is logged, not rethrown.
                    if (!MainActivity.isActivityVisible) {
                        Log.d("test_back", "start activity called")
                        intent.putExtra("destination", 3)
                        activity.startActivity(intent)
                    }
                    activity.finish()
                } catch (e: Exception) {
                    AppLogger.instance.tag("maniTesting")
                    AppLogger.error(*arrayOf<Any?>(e.message))
                }
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                val lambda = target as (BackPressHandler) -> Unit
                // Passes this callback in, so the lambda can change its enabled state or remove
                // it.
                lambda(this)
            }

            else -> {
                Log.d("test_back", "back pressed called ${MainActivity.isActivityVisible}")
                val activity = target as PlayerActivity
                // While the controls are locked, the press is consumed and nothing happens.
                if (!activity.controlsLocked) {
                    try {
                        // Playback is paused first; MainActivity is started with destination 2
                        // only if it isn't visible, and this branch doesn't call finish itself but
                        // hands the activity to InterstitialHelper.
                        activity.controller.pause()
                        val intent = Intent(activity, MainActivity::class.java)
                        if (!MainActivity.isActivityVisible) {
                            Log.d("test_back", "start activity called")
                            intent.putExtra("destination", 2)
                            activity.startActivity(intent)
                        }
                        InterstitialHelper.showInterstitialAdViaJustFinish(activity, AppConfig.playerBackInterstitial)
                    } catch (e: Exception) {
                        AppLogger.instance.tag("maniTesting")
                        AppLogger.error(*arrayOf<Any?>(e.message))
                    }
                }
            }

        }
    }

    /**
     * The kind 5 constructor: target holds the lambda, and enabled sets the callback's starting
     * state.
     */
    constructor(lambda: (BackPressHandler) -> Unit, enabled: Boolean) : super(enabled) {
        this.kind = 5
        this.target = lambda
    }
}
