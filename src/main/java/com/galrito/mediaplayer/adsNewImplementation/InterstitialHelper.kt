/*
 * Keeps one process-wide interstitial ad and decides when it may be loaded or shown. Loading goes
 * through advanceLoadInterstitialAd, which respects a load cap in AppConfig and a flag that blocks
 * overlapping requests, and hands the result to InterstitialLoadCallback. The show methods read
 * the shared interstitialAd, interstitialAdLoadSucceeded and, on most paths, the cooldown set by
 * configureTimerForNextAd. When the ad is ready, most of them raise a full-screen progress dialog,
 * attach a full-screen content callback and start a show task in the activity's lifecycle scope.
 * When it is not ready, they request a new load, and the navigation variants start or finish the
 * activity at once.
 */
package com.galrito.mediaplayer.adsNewImplementation

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.Window

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.google.ads.mediation.InterstitialContinueCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.galrito.mediaplayer.R

import callbacks.AdFinishCallback

import app.ads.InterstitialLoadCallback
import app.ads.InterstitialAdCallback
import app.ads.AppConfig
import app.ads.ActivityAdShowJob
import app.ads.ShowInterstitialTaskA
import app.ads.ShowInterstitialTaskB
import app.ads.ShowInterstitialTaskC

import kotlinx.coroutines.launch

import app.flags.AppFlags

/**
 * A singleton, so every field is shared by all activities that call in, and a show or load started
 * from one screen changes what the others see.
 */
@Keep
object InterstitialHelper {
    var tag = "TAG_IntAdLog"
    @JvmField
    var interstitialAd: InterstitialAd? = null
    /**
     * Holds the most recent dialog built by displayAdDialog; each call replaces the reference with
     * a new dialog.
     */
    var dialog: Dialog? = null
    /**
     * Epoch milliseconds before which ads are held back. It starts at 0, so the cooldown check
     * passes until a timer is set.
     */
    private var adReadyTime: Long = 0
    /**
     * Set to true just before InterstitialAd.load; nothing in this object sets it back to false.
     */
    var interstitialAdLoadingInProgress = false
    /**
     * Every show path here needs this to be true along with a non-null ad, yet this object never
     * assigns it.
     */
    @JvmField
    var interstitialAdLoadSucceeded: Boolean = false


    /**
     * Written false when the intro-screen ad is about to show and true when it is not ready; this
     * object never reads it.
     */
    var permisiondialogShow: Boolean = true
    var interstitialAdShowingStatus: Boolean = false

    /**
     * Starts a cooldown of i seconds from now. For example, i = 30 sets adReadyTime to now + 30000
     * ms, while zero or a negative i makes ads ready at once.
     */
    fun configureTimerForNextAd(i: Int) {
        val millis = secondsToMilliseconds(i)
        adReadyTime = System.currentTimeMillis() + millis
    }

    /**
     * The 1000L literal turns the multiplication into Long arithmetic, so large second counts do
     * not overflow Int; for example, 3 gives 3000.
     */
    fun secondsToMilliseconds(i: Int): Long {
        return i * 1000L
    }

    /**
     * True once the deadline has passed, or when no timer was ever set.
     */
    fun isInterstitialAdReadyAfterDelay(): Boolean {
        return System.currentTimeMillis() >= adReadyTime
    }



    /**
     * Requests a new ad only when ads are enabled, the load count is under the limit, no ad is
     * held and no load is running; in every other case it only logs. The load count is compared
     * here but never incremented.
     */
    @JvmStatic
    fun advanceLoadInterstitialAd(context: Context) {
        if (!AppFlags.adsDisabled) {
            when {
                // Equality already blocks further loads: a count of 3 with a limit of 3 takes this
                // branch.
                AppConfig.interstitialLoadCount >= AppConfig.interstitialLoadLimit -> {
                    Log.d(tag, "interstitialLoadLimitReached ${AppConfig.interstitialLoadCount} :::::: ${AppConfig.interstitialLoadLimit}" + "  ")
                }
                else -> {
                    Log.d(tag, "limitNotExceededLoadMoreInterstitials ${AppConfig.interstitialLoadCount} :::::: ${AppConfig.interstitialLoadLimit}" + "  ")
                    val advanceInterstitialLoadingAdRequest = AdRequest.Builder().build()
                    try {
                        if (interstitialAd == null) {
                            if (!interstitialAdLoadingInProgress) {
                                // When AppConfig.languageCode is empty, it is filled from the ad
                                // unit id resource and kept there for later loads; this field is
                                // what load receives as the ad unit id.
                                if (AppConfig.languageCode.isEmpty()) {
                                    AppConfig.languageCode = context.getString(
                                        R.string.interstitial_app_ad_id
                                    )
                                }
                                Log.d(tag, "InterstitialAd interstitialAdId :" + AppConfig.languageCode)
                                // The flag is raised before the asynchronous load starts, so a
                                // repeated call lands in the else branch instead of sending a
                                // second request.
                                interstitialAdLoadingInProgress = true
                                InterstitialAd.load(
                                    context,
                                    AppConfig.languageCode,
                                    advanceInterstitialLoadingAdRequest,
                                    InterstitialLoadCallback()
                                )
                            } else {
                                Log.d(tag, "InterstitialAd has been loaded; no further loading needed.")
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions thrown while starting the load are only logged, and the
                        // caller is not told.
                        Log.d("Error", e.toString())
                    }

                }
            }
        } else {
            Log.d(tag, "Not null")
        }
    }



    /**
     * Acts only when i is 1, an ad is held and ads are enabled; with no ad held, it does nothing.
     * It shows once the ad has loaded and the cooldown is over, passing mode 2 to
     * InterstitialAdCallback. Otherwise it sets permisiondialogShow to true and requests a load.
     */
    @JvmStatic
    fun showInterstitialforIntroscreen(activity: FragmentActivity, i: Int) {
        if (interstitialAd != null) {
            if (!AppFlags.adsDisabled) {
                if (i == 1) {
                    Log.d(
                        tag,
                        "isIntesAdReadyAfterTimer  ::: " + isInterstitialAdReadyAfterDelay()
                    )
                    if (interstitialAd != null && interstitialAdLoadSucceeded && isInterstitialAdReadyAfterDelay()) {

                        permisiondialogShow = false
                        try {
                            // displayAdDialog already catches its own errors, and the ad still
                            // proceeds even if the dialog fails.
                            displayAdDialog(activity)
                        } catch (e: Exception) {
                            Log.d("Error", e.toString())
                        }

                        interstitialAd?.setFullScreenContentCallback(InterstitialAdCallback(activity,2))

                        // Shows the loaded ad over the loading dialog, which goes half a second later
                        activity.lifecycleScope.launch {
                            ShowInterstitialTaskA(activity).show()
                        }
                    } else {
                        permisiondialogShow = true
                        advanceLoadInterstitialAd(activity)
                    }
                }

            }

        }
    }


    /**
     * When pollInterval is 1, each call increments AppConfig.maxRetries, and an ad is tried only
     * on every qualityLevel-th call. For example, qualityLevel 3 tries on counts 3, 6 and 9. A
     * qualityLevel of zero or less skips the modulo, so it never divides by zero.
     */
    @JvmStatic
    fun showInterstitialWithCountTracking(activity: FragmentActivity) {
        if (!AppFlags.adsDisabled) {
            if (AppConfig.pollInterval == 1) {
                AppConfig.maxRetries++
                Log.d(tag, "Click Count Check: ${AppConfig.maxRetries}")
                Log.d(tag, "Click Count remote Check: ${AppConfig.qualityLevel}")
                if (AppConfig.qualityLevel > 0) {
                    if (AppConfig.maxRetries % AppConfig.qualityLevel == 0) {
                        // If the cooldown is not over, the count is kept, so the next attempt
                        // comes qualityLevel calls later.
                        if (isInterstitialAdReadyAfterDelay()) {
                            Log.d(tag, "${AppConfig.maxRetries}")
                            Log.d(tag, "isIntesAdReadyAfterTimer  ::: " + isInterstitialAdReadyAfterDelay())

                            if (interstitialAd != null && interstitialAdLoadSucceeded && isInterstitialAdReadyAfterDelay()) {


                                try {
                                    displayAdDialog(activity)
                                } catch (e: Exception) {
                                    Log.d("Error", e.toString())
                                }

                                interstitialAd?.setFullScreenContentCallback(InterstitialAdCallback(activity,1))

                                // Shows the loaded ad over the loading dialog, which goes half a second later
                                activity.lifecycleScope.launch {
                                    ShowInterstitialTaskB(activity).show()
                                }
                            } else {
                                advanceLoadInterstitialAd(activity)
                                // Undoing the increment makes the next call reach the same
                                // multiple again. For example, 3 drops to 2, and the next call
                                // raises it back to 3 and retries.
                                AppConfig.maxRetries--
                            }

                        }
                    }
                }
            }
        }
    }



    /**
     * Checks neither adsDisabled nor the cooldown; it shows whenever an ad is held and loaded,
     * handing adShowingCallback to InterstitialContinueCallback. Otherwise it calls
     * adShowingCallback(false) at once, before the load request, so the caller can continue
     * without waiting.
     */
    @JvmStatic
    fun displayInterstitialAdWithoutCountWithCallBack(activity: FragmentActivity, adShowingCallback: (Boolean) -> Unit) {
        Log.d(
            tag,
            "isIntesAdReadyAfterTimer  ::: " + isInterstitialAdReadyAfterDelay()
        )
        if (interstitialAd != null && interstitialAdLoadSucceeded) {

            try {
                displayAdDialog(activity)
            } catch (e: Exception) {
                Log.d("Error", e.toString())
            }

            interstitialAd?.fullScreenContentCallback = InterstitialContinueCallback(adShowingCallback, activity, 1)

            // Shows the loaded ad over the loading dialog
            activity.lifecycleScope.launch {
                ShowInterstitialTaskC(activity).show()
            }
        } else {
            adShowingCallback(false)
            advanceLoadInterstitialAd(activity)
        }
    }



    /**
     * Uses the same gates as the intro-screen method but leaves permisiondialogShow alone. It
     * passes mode 0 to InterstitialAdCallback and attaches that callback before the dialog is
     * shown.
     */
    @JvmStatic
    fun showInterstitialAdWithoutCountTracking(activity: FragmentActivity, i: Int) {
         if (interstitialAd != null) {
            if (!AppFlags.adsDisabled) {
                if (i == 1) {
                    Log.d(
                        tag,
                        "isIntesAdReadyAfterTimer  ::: " + isInterstitialAdReadyAfterDelay()
                    )
                    if (interstitialAd != null && interstitialAdLoadSucceeded && isInterstitialAdReadyAfterDelay()) {


                        interstitialAd?.fullScreenContentCallback = InterstitialAdCallback(activity,0)

                        try {
                            displayAdDialog(activity)
                        } catch (e: Exception) {
                            Log.d("Error", e.toString())
                        }

                        // Shows the loaded ad over the loading dialog, which goes half a second later
                        activity.lifecycleScope.launch {
                            ActivityAdShowJob(activity)
                        }
                    } else {
                        advanceLoadInterstitialAd(activity)
                    }
                }

            }

        }
    }




    /**
     * The quick exit needs both ads off and i equal to 0; with ads off and any other i, the method
     * still reaches the ad check. This path shows no progress dialog: it calls show directly, then
     * attaches the callback that carries the intent.
     */
    @JvmStatic
    fun showInterstitialAdViaIntent(currentActivityFinish: AppCompatActivity, i: Int, intent: Intent) {
        if (AppFlags.adsDisabled && i == 0) {
            currentActivityFinish.startActivity(intent)
            currentActivityFinish.finish()
        } else {
            Log.d(
                tag,
                "isIntesAdReadyAfterTimer  ::: " + isInterstitialAdReadyAfterDelay()
            )
            if (interstitialAd != null && interstitialAdLoadSucceeded && isInterstitialAdReadyAfterDelay()) {

                interstitialAd?.show(currentActivityFinish)

                interstitialAd?.fullScreenContentCallback = InterstitialContinueCallback(currentActivityFinish, intent, 2)

            } else {
                // The load is only requested; navigation and finish happen right away, without
                // waiting for the ad.
                advanceLoadInterstitialAd(currentActivityFinish)
                currentActivityFinish.startActivity(intent)
                currentActivityFinish.finish()
            }
        }
    }


    /**
     * Finishes the activity, first showing the ad when ads are on, i is not 0 and the ad is ready;
     * AdFinishCallback then receives the activity with mode 1. In every other case the activity
     * finishes at once, after a load request if the ad was not ready.
     */
    @JvmStatic
    fun showInterstitialAdViaJustFinish(currentActivityFinish: AppCompatActivity, i: Int) {
        if (!AppFlags.adsDisabled) {
            if (i == 0) {
                currentActivityFinish.finish()
            } else {
                Log.d(
                    tag,
                    "isIntesAdReadyAfterTimer  ::: " + isInterstitialAdReadyAfterDelay()
                )
                if (interstitialAd != null && interstitialAdLoadSucceeded && isInterstitialAdReadyAfterDelay()) {

                    try {
                        displayAdDialog(currentActivityFinish)
                    } catch (e: Exception) {
                        Log.d("Error", e.toString())
                    }

                    interstitialAd?.fullScreenContentCallback = AdFinishCallback(currentActivityFinish,1)

                    // Shows the loaded ad over the loading dialog
                    currentActivityFinish.lifecycleScope.launch {
                        ActivityAdShowJob(currentActivityFinish)
                    }
                } else {
                    advanceLoadInterstitialAd(currentActivityFinish)
                    currentActivityFinish.finish()
                }
            }
        } else {
            currentActivityFinish.finish()
        }
    }



    /**
     * Covers the activity with a full-screen progress layout that the back button cannot dismiss.
     * Any exception is only logged, so callers carry on without a dialog.
     */
    fun displayAdDialog(activity: Activity) {
        try {
            dialog = Dialog(
                activity,
                android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen
            )
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCancelable(false)
            dialog?.setContentView(R.layout.ad_progress_layout)
            dialog?.show()
        } catch (e: Exception) {
            Log.d(tag, e.toString())
        }
    }

}
