/*
 * A callable whose branch fixes its job. Branch 0 returns the application's repository, and any
 * other branch picks the splash ad mode, shows the app-open ad and may load ads, then returns
 * Unit.
 */
package app.splash

import app.ads.AppConfig
import com.galrito.mediaplayer.remote.RemoteConfig
import com.galrito.mediaplayer.MyApplication
import com.galrito.mediaplayer.ui.splash.SplashFragment

class SplashInitAction(
    val target: SplashFragment,
    val branch: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (branch) {
            0 -> {
                return (target.context?.applicationContext as MyApplication).repository
            }
            else -> {
                val tag = target.TAG
                try {
                    android.util.Log.d(
                        tag,
                        "RemoteDataFetchFlag : ${RemoteConfig.isFetched}"
                    )
                    android.util.Log.d(
                        tag,
                        "SecondTimeUserFlag : ${target.secondTimeUser}"
                    )
                    // First-time users, where secondTimeUser is false, get AppConfig.yearStart,
                    // and returning users get AppConfig.zoomLevel; adMode is stored before
                    // showAppOpenAd runs.
                    val mode = if (!target.secondTimeUser) AppConfig.yearStart else AppConfig.zoomLevel
                    target.adMode = mode
                    android.util.Log.d(
                        tag,
                        "firstSecondTimeUserIntesAppOpenshow ${target.secondTimeUser} : $mode"
                    )
                    target.showAppOpenAd()
                    // Ads load only while destination is -1. An exception anywhere above skips the
                    // remaining steps, but Unit is still returned.
                    if (target.destination == -1) {
                        target.loadAds()
                    }
                } catch (e: Exception) {}
                return Unit
            }
        }
    }
}
