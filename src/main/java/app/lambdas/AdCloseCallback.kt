/*
 * Handles the result passed back from the floating button's ad or dialog close. A true argument
 * leads to one of two outcomes: if billing is ready and a trial product is known, the trial
 * purchase flow starts, otherwise the user sees a retry toast. Any exception in that path is
 * logged with a tag that names the calling screen, then reported. The screen is picked by the
 * constructor index.
 */
package app.lambdas

import crash.CrashReporter
import logging.AppLogger
import app.flags.AppFlags
import android.widget.Toast
import androidx.fragment.app.FragmentActivity

/** When invoked with true, starts the trial purchase if billing is ready, else a retry toast. */
class AdCloseCallback(
    private val activity: FragmentActivity,
    private val index: Int,
) : (Any) -> Unit {

    /**
     * The tag is used only as the log message in the catch blocks. Index 1 gives the videos tag
     * and 2 the reels tag; any other value, such as 0 or 5, gives the audios tag.
     */
    private val tag = when (index) {
        1 -> "devFloatingButtonVideosFrag"
        2 -> "devFloatingButtonReelsFrag"
        else -> "devFloatingButtonAudiosFrag"
    }

    override fun invoke(p0: Any) {
        // All three branches run identical steps and differ only in the tag they log, so any
        // change has to be made in each of them.
        when (index) {
            1 -> {
                // This cast sits outside the try, so a non-Boolean argument throws
                // ClassCastException to the caller instead of being logged.
                val failed = p0 as Boolean
                val tag = tag
                // A false argument returns at once, with no billing call and no toast.
                if (!failed) return
                val activity = activity
                try {
                    if (AppFlags.isBillingReady) {
                        // Copied into a local so the null check and the launch use one value.
                        val pendingAd = AppFlags.trialProductDetail
                        if (pendingAd != null) AppFlags.launchBilling(activity, pendingAd, "imgClose")
                        else Toast.makeText(activity, "Try again in a moment", Toast.LENGTH_SHORT).show()
                    } else {
                        // Billing not ready gets the same toast as a missing trial product, so the
                        // user cannot tell the two cases apart.
                        Toast.makeText(activity, "Try again in a moment", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    // Exceptions are swallowed after logging and reporting; the caller never sees
                    // them.
                    AppLogger.logger.error(tag)
                    e.message
                    CrashReporter.report()
                }
            }

            // Same steps as index 1, for the reels tag.
            2 -> {
                val failed = p0 as Boolean
                val tag = tag
                if (!failed) return
                val activity = activity
                try {
                    if (AppFlags.isBillingReady) {
                        val pendingAd = AppFlags.trialProductDetail
                        if (pendingAd != null) AppFlags.launchBilling(activity, pendingAd, "imgClose")
                        else Toast.makeText(activity, "Try again in a moment", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(activity, "Try again in a moment", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    AppLogger.logger.error(tag)
                    e.message
                    CrashReporter.report()
                }
            }

            else -> {
                // Same steps as index 1, for the audios tag and every other index.
                val failed = p0 as Boolean
                val tag = tag
                if (!failed) return
                val activity = activity
                try {
                    if (AppFlags.isBillingReady) {
                        val pendingAd = AppFlags.trialProductDetail
                        if (pendingAd != null) AppFlags.launchBilling(activity, pendingAd, "imgClose")
                        else Toast.makeText(activity, "Try again in a moment", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(activity, "Try again in a moment", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    AppLogger.logger.error(tag)
                    e.message
                    CrashReporter.report()
                }
            }
        }
    }
}
