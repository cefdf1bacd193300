/*
 * Turns a single invoke call into a screen-specific action, chosen by the integer kind fixed at
 * construction. Each branch casts both the owner and the parameter to the types it expects, so a
 * mismatched owner, kind or parameter throws ClassCastException before any action runs. Every
 * back-press branch ignores the callback object it receives and works only through the owner: its
 * NavController, a view click or its own exit method. Other branches update a button label, a
 * pager page or a selected index, or start a billing flow through AppFlags. Several branches
 * swallow exceptions silently, leaving the screen unchanged when something fails.
 */
package app.splash

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.ui.exitscreen.FragmentExit
import com.galrito.mediaplayer.ui.intro.IntroFragment
import com.galrito.mediaplayer.ui.languages.LanguageFragment
import com.galrito.mediaplayer.ui.mnreels.ReelsFragment
import com.galrito.mediaplayer.ui.settings.HelpAndFeedbackFragment
import com.galrito.mediaplayer.ui.settings.SettingFragment
import com.galrito.mediaplayer.ui.premium.PremiumFragment
import com.galrito.mediaplayer.ui.splash.SplashFragment
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.flags.AppFlags
import crash.CrashReporter
import logging.AppLogger
import android.util.Log
import com.galrito.mediaplayer.ui.mainVideosScreen.MainVideosFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Shared callback for several fragments; kind selects the action:
// 0 = splash button text, 1 = exit back press, 2 = intro back press, 3 = language selection,
// 4 = main videos tab observer, 5 = downloaded videos observer, 6 = reels back press,
// 7 = premium back press, 8 = close click on an activity, 9 = help and feedback back press,
// anything else = settings back press. Kind 5 waits in
// pending/app/splash/CallbackDispatcher.2.kt until its screen builds.
class CallbackDispatcher(
    val owner: Any,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            // The flag picks the label: true shows continue_else and false shows accept_contunue.
            // A null binding, as after the view is destroyed, skips the update.
            0 -> (param as Boolean).let { agreedFlag ->
                (owner as SplashFragment).run {
                    try {
                        binding?.actionButton?.setText(
                            getString(if (agreedFlag) R.string.continue_else else R.string.accept_contunue)
                        )
                    } catch (e: Exception) {
                    }
                }
            }
            // A null target passes the check, but the launched block then does nothing. So only a
            // different non-null index moves the pager: with currentItem 1, a target of 2 switches
            // to page 2, while a target of 1 does nothing.
            4 -> (param as Int?).let { targetIndex ->
                (owner as MainVideosFragment).run {
                    val selectedItem = binding.vPager.currentItem
                    Log.d("test_update","onCreateView VideosFragment. observe. currentItem: $targetIndex. current selectedFrag: $selectedItem")
                    val currentItem = binding.vPager.currentItem
                    if (targetIndex == null || currentItem != targetIndex) {
                        // The page change runs in a new coroutine on the main dispatcher, after
                        // this call returns. The scope is created here and is not tied to the
                        // fragment's lifecycle.
                        CoroutineScope(Dispatchers.Main).launch {
                            targetIndex?.let { binding.vPager.currentItem = it }
                        }
                    }
                }
            }
            1 -> (param as OnBackPressedCallback).let {
                (owner as FragmentExit).findNavController().popBackStack()
            }
            2 -> (param as OnBackPressedCallback).let {
                (owner as IntroFragment).run {
                    try {
                        // Back press reuses the back text's click listener, so both paths run the
                        // same handler.
                        binding?.backText?.callOnClick()
                    } catch (e: Exception) {
                    }
                }
            }
            // The raw index is stored with no range check here.
            3 -> (param as Int).let {
                (owner as LanguageFragment).selectedIndex = it
            }
            6 -> (param as OnBackPressedCallback).let {
                val fragment = (owner as ReelsFragment)
                try {
                    // The previous destination is matched by label, not by id. Two destinations
                    // with equal labels, or both with null labels, therefore count as a match.
                    val previousFrag = fragment.findNavController().previousBackStackEntry?.destination?.label
                    val comingFromMain = previousFrag == fragment.findNavController().graph.findNode(R.id.mainVideosFragment)?.label
                    val comingFromDownload = previousFrag == fragment.findNavController().graph.findNode(R.id.downloadedFragment)?.label
                    // Coming from main videos, back navigates forward to splash and adds a new
                    // entry. Coming from downloaded, it pops once. Otherwise it pops back to an
                    // existing splash entry, keeping that entry, and navigates to splash only when
                    // none is on the stack.
                    if (comingFromMain) {
                        fragment.findNavController().navigate(R.id.splashFragment)
                    } else if (comingFromDownload) {
                        fragment.findNavController().popBackStack()
                    } else if (!fragment.findNavController().popBackStack(R.id.splashFragment,false)) {
                        fragment.findNavController().navigate(R.id.splashFragment)
                    }
                } catch (e: Exception) {
                }
            }
            7 -> (param as OnBackPressedCallback).let {
                (owner as PremiumFragment).exitPremium()
            }
            8 -> (param as Boolean).let { click ->
                (owner as FragmentActivity).run {
                    if (click) {
                        try {
                            // The trial purchase starts only when billing is ready and the trial
                            // product is loaded. Otherwise the user gets a short toast.
                            if (AppFlags.isBillingReady && AppFlags.trialProductDetail != null) {
                                // The launch is tagged "imgClose" and tied to this activity.
                                AppFlags.launchBilling(this@run,AppFlags.trialProductDetail!!,"imgClose")
                            } else {
                                Toast.makeText(this@run, "Try again in a moment", Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Exception) {
                            // Exceptions from the billing launch are logged under a fixed tag and
                            // reported, not rethrown, so the click handler returns normally.
                            AppLogger.logger.log("maniPremiumFragment")
                            e.message
                            CrashReporter.report()
                        }
                    }
                }
            }
            // Any kind not matched above falls through to the settings branch below, which pops
            // without catching exceptions.
            9 -> (param as OnBackPressedCallback).let {
                (owner as HelpAndFeedbackFragment).run {
                    try {
                        findNavController().popBackStack()
                    } catch (e: Exception) {
                    }
                }
            }
            else -> {
                (param as OnBackPressedCallback).let {
                    (owner as SettingFragment).findNavController().popBackStack()
                }
            }
        }
    }
}
