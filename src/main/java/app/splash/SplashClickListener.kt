/*
 * Routes taps on the splash screen to one of six branches chosen by the action number fixed at
 * construction, all acting on the same SplashFragment. Actions 1, 2 and 4 record an analytics
 * event through the host MainActivity and then call continueWithAds. Action 3 tries to start a
 * trial purchase through AppFlags. Action 0 and the fallback branch set AppConfig.muted and open
 * an external page. Each analytics call sits in its own try, so a failure there never blocks the
 * step after it.
 */
package app.splash

import app.ads.AppConfig
import crash.CrashReporter
import app.flags.AppFlags
import logging.AppLogger
import com.galrito.mediaplayer.ui.MainActivity
import com.galrito.mediaplayer.ui.splash.SplashFragment

class SplashClickListener(
    val target: SplashFragment,
    val action: Int,
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (action) {
            0 -> {
                // Muting is set before the external activity starts; the address comes from a
                // string resource, and startActivity is not wrapped in a try here.
                AppConfig.muted = true
                val intent = android.content.Intent(android.content.Intent.ACTION_VIEW)
                intent.data = android.net.Uri.parse(target.requireContext().getString(com.galrito.mediaplayer.R.string.url_irrelevant_contents))
                target.startActivity(intent)
            }

            1 -> {
                try {
                    // The safe cast yields null when the host is not a MainActivity, so the event
                    // is skipped instead of throwing; continueWithAds runs outside the try, so its
                    // exceptions propagate.
                    val mainActivity = target.activity as? MainActivity
                    mainActivity?.logEvent("SplashCentralImageClick")
                } catch (e: Exception) {
                }
                target.continueWithAds()
            }

            2 -> {
                try {
                    val mainActivity = target.activity as? MainActivity
                    mainActivity?.logEvent("SplashCentralTextClick")
                } catch (e: Exception) {
                }
                target.continueWithAds()
            }

            3 -> { // subscribe button
                try {
                    android.util.Log.d(
                        "maniTestingBilling",
                        "Trail Detail in Splash: \$${AppFlags.isTrialAvailable} && ${AppFlags.trialProductDetail}"
                    )
                    // Both the trial flag and its product detail must be set; otherwise the user
                    // gets only a retry toast, and the splash stays because this branch never
                    // calls continueWithAds.
                    if (AppFlags.isTrialAvailable && AppFlags.trialProductDetail != null) {
                        AppFlags.launchBilling(
                            target.requireActivity(),
                            AppFlags.trialProductDetail!!,
                            "splash",
                        )
                        AppLogger.instance.logEvent("maniTestingBilling")
                        CrashReporter.setPlan(AppFlags.trialProductDetail?.name)
                    } else {
                        android.widget.Toast.makeText(
                            target.requireContext(),
                            "Try again in a moment.",
                            android.widget.Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: Exception) {
                    // A failure in the billing launch or the toast is reported by message only,
                    // and the analytics event below still runs.
                    AppLogger.instance.logEvent("maniTestingBilling")
                    CrashReporter.recordError(e.message)
                }
                try {
                    val mainActivity = target.activity as? MainActivity
                    mainActivity?.logEvent("splashPremiumbtnclick")
                } catch (e: Exception) {
                }
            }

            4 -> { // cont btn
                try {
                    val mainActivity = target.activity as? MainActivity
                    mainActivity?.logEvent("SplashContinueBtnClick")
                } catch (e: Exception) {
                }
                target.continueWithAds()
            }

            else -> { // manage plan button
                AppConfig.muted = true
                val intent = android.content.Intent(android.content.Intent.ACTION_VIEW)
                intent.data = android.net.Uri.parse("https://play.google.com/store/account/subscriptions")
                // Restricting the intent to this package means startActivity throws
                // ActivityNotFoundException, uncaught here, when no activity in that package
                // handles it.
                intent.setPackage("com.android.vending")
                target.startActivity(intent)
            }
        }
    }
}
