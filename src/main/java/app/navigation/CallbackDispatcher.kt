/*
 * Logs failures to update UMP consent information under the splash fragment's log tag, and handles
 * bottom navigation selections. With kind 0 it maps MainActivity's menu items to navigation
 * destinations: it navigates only when the destination differs from the current one, shows an
 * interstitial before each move except to home, and lets reels open only when a network is
 * available. Any other kind passes the item to NavigationUI, using the target as the
 * NavController. The returned Boolean decides whether the bar shows the tapped item as selected.
 */
package app.navigation

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationBarView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.splash.SplashFragment

/**
 * Routes callbacks from external API types to project contracts.
 * [kind] selects which body runs where one callback method serves several uses. The roles that
 * copy library internals wait in pending/app/navigation/CallbackDispatcher.2.kt.
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : NavigationBarView.OnItemSelectedListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    /**
     * This path casts target to SplashFragment whatever kind holds, so a dispatcher used for
     * consent must be built with that fragment.
     */
    override fun onConsentInfoUpdateFailure(error: FormError) {
        val fragment = target as SplashFragment
        // An error with code 2 and message "x" is logged as "2: x".
        val message = String.format("%s: %s", error.errorCode, error.message)
        Log.d(fragment.logTag, message)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean = when (kind) {
        0 -> {
            val activity = target as MainActivity
            when (item.itemId) {
                // Home: the bar shows it selected on home (syncBottomNavSelection), which only a
                // listener answering true allows; from elsewhere it goes home.
                R.id.home -> {
                    if (activity.getNavController2().currentDestination?.id != R.id.homeFragment) {
                        activity.getNavController2().navigate(R.id.homeFragment)
                    }
                    true
                }
                // Tapping the tab that is already current neither navigates nor shows an
                // interstitial, yet still returns true so the tab stays selected.
                R.id.searchFmt -> {
                    if (activity.getNavController2().currentDestination?.id != R.id.searchFragment2) {
                        InterstitialHelper.showInterstitialWithCountTracking(activity)
                        activity.getNavController2().navigate(R.id.searchFragment2)
                    }
                    true
                }
                R.id.reelsFmt -> {
                    // Only reels needs a network; the check runs on each tap and its result is not
                    // kept.
                    val online = try {
                        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // On API 29 and later the device counts as online only if the active
                        // network has a Wi-Fi, cellular or Ethernet transport; no active network
                        // or any other transport counts as offline.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
                        } else {
                            // Older releases fall back to the deprecated NetworkInfo connected
                            // state.
                            manager.activeNetworkInfo?.isConnected == true
                        }
                    } catch (error: Exception) {
                        Log.d("devTesting", "reelsfragment isNetworkAvailable: " + error.message)
                        false
                    }
                    if (online) {
                        if (activity.getNavController2().currentDestination?.id != R.id.reelsFragment) {
                            InterstitialHelper.showInterstitialWithCountTracking(activity)
                            activity.getNavController2().navigate(R.id.reelsFragment)
                        }
                        true
                    } else {
                        // Returning false after the toast keeps the previous tab highlighted,
                        // since no navigation took place.
                        Toast.makeText(activity, "No Internet Connection!", Toast.LENGTH_SHORT).show()
                        false
                    }
                }
                R.id.entertainmentFmt -> {
                    if (activity.getNavController2().currentDestination?.id != R.id.entertainmentFragment) {
                        InterstitialHelper.showInterstitialWithCountTracking(activity)
                        activity.getNavController2().navigate(R.id.entertainmentFragment)
                    }
                    true
                }
                R.id.equalizerFmt -> {
                    if (activity.getNavController2().currentDestination?.id != R.id.equalizerFragment2) {
                        InterstitialHelper.showInterstitialWithCountTracking(activity)
                        activity.getNavController2().navigate(R.id.equalizerFragment2)
                    }
                    true
                }
                else -> false
            }
        }
        else -> NavigationUI.onNavDestinationSelected(item, target as NavController)
    }
}
