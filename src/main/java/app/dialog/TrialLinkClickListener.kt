/*
 * Opens one of three external pages when tapped, choosing by the action code fixed at
 * construction, and first logs an analytics event when the host activity is a MainActivity. The
 * privacy link prefers the URL configured in AppConfig, the terms link reads its URL from a string
 * resource, and the third branch opens the Play Store subscriptions page. Each branch sets
 * AppConfig.isOpenfromOut to true only after startActivity returns.
 */
package app.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.AppConfig
import com.galrito.mediaplayer.ui.MainActivity

/**
 * OnClickListener that opens links and logs analytics for trial dialog terms, privacy, and cancellation.
 *
 * @param activity Fragment activity providing context for analytics and intent launching.
 * @param action Which link was clicked (privacyPolicy=0, termsAndConditions=1, cancellationPolicy=2).
 */
class TrialLinkClickListener(
    activity: FragmentActivity,
    private val action: Int
) : View.OnClickListener {

    /**
     * Stored as a read-only Activity so the is-MainActivity checks below can smart-cast it and
     * call logEvent.
     */
    private val activity: Activity = activity

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (activity is MainActivity) {
                    activity.logEvent("trial_dialog_privacy_policy")
                }
                try {
                    val configuredUrl = AppConfig.mPrivacyPolicyURl
                    // isBlank treats an empty and a whitespace-only configured value alike, so
                    // either one falls back to the built-in address.
                    val url = if (configuredUrl.isBlank()) {
                        "https://policy.example/privacy-policy.html"
                    } else {
                        configuredUrl
                    }
                    activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                    AppConfig.isOpenfromOut = true
                } catch (e: Exception) {}
            }
            1 -> {
                if (activity is MainActivity) {
                    activity.logEvent("trial_dialog_terms_and_conditions")
                }
                try {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse(activity.getString(2132017789))
                    activity.startActivity(intent)
                    AppConfig.isOpenfromOut = true
                } catch (e: Exception) {}
            }
            else -> {
                if (activity is MainActivity) {
                    activity.logEvent("trial_dialog_cancel_anytime")
                }
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse("https://play.google.com/store/account/subscriptions")
                // Restricting the intent to the Play Store package means no browser or other app
                // can handle it instead.
                intent.setPackage("com.android.vending")
                activity.startActivity(intent)
                AppConfig.isOpenfromOut = true
            }
        }
    }
}
