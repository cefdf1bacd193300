/*
 * Click handling for the settings screen. SettingClickListener dispatches on kind to the
 * per-option listeners below, building a new one on each click. Every option either navigates with
 * the fragment's NavController or pops the back stack. The language, share, about and back
 * options, and the fallback path, first call InterstitialHelper.showInterstitialWithCountTracking
 * with the host activity. Rate us, help and feedback and privacy policy navigate without that
 * call.
 */
package settings

import android.view.View
import androidx.navigation.fragment.findNavController
import app.flags.AppFlags
import com.galrito.mediaplayer.R
import com.galrito.mediaplayer.adsNewImplementation.InterstitialHelper
import com.galrito.mediaplayer.ui.settings.SettingFragment
import com.galrito.mediaplayer.ui.settings.SettingFragmentDirections

/**
 * Click on the settings option [kind]: 1 language, 2 rate us, 3 share, 4 about, 5 help and
 * feedback, 6 privacy policy, 7 back; 0 opens the permission-denied dialog after the counted
 * interstitial call.
 */
class SettingClickListener(private val fragment: SettingFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Each listed kind returns right after delegating, so only kinds outside 1 to 7 reach the
        // interstitial call and dialog navigation below.
        when (kind) {
            1 -> return SettingFeedbackClickListener(fragment).onClick(v)
            2 -> return SettingRatingClickListener(fragment).onClick(v)
            3 -> return SettingShareClickListener(fragment).onClick(v)
            4 -> return SettingAboutAppClickListener(fragment).onClick(v)
            5 -> return SettingHelpAndFeedbackClickListener(fragment).onClick(v)
            6 -> return SettingPrivacyPolicyClickListener(fragment).onClick(v)
            7 -> return SettingBackClickListener(fragment).onClick(v)
        }
        // requireActivity throws if the fragment is no longer attached to an activity.
        val activity = fragment.requireActivity()
        InterstitialHelper.showInterstitialWithCountTracking(activity)
        fragment.findNavController().navigate(R.id.action_setting_screen_to_permissionDeniedDialogue)
    }
}

class SettingFeedbackClickListener(private val fragment: SettingFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // The shared AppFlags.enabled flag is cleared before the interstitial call and the move to
        // the language screen.
        AppFlags.enabled = false
        val activity = fragment.requireActivity()
        InterstitialHelper.showInterstitialWithCountTracking(activity)
        // Generated directions carry the navigateFrom argument, which has to be set before
        // navigate reads it.
        val directions = SettingFragmentDirections.actionSettingFragmentToLanguageFragment()
        directions.setNavigateFrom("settings")
        fragment.findNavController().navigate(directions)
    }
}

class SettingRatingClickListener(private val fragment: SettingFragment) : View.OnClickListener {

    override fun onClick(v: View) {

        // Navigates by destination id rather than an action and shows no interstitial.
        fragment.findNavController().navigate(R.id.rateUsFragment)
    }
}

class SettingShareClickListener(private val fragment: SettingFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = fragment.requireActivity()
        InterstitialHelper.showInterstitialWithCountTracking(activity)
        fragment.findNavController().navigate(R.id.action_setting_screen_to_shareAppDialogFragment4)
    }

}

class SettingAboutAppClickListener(private val fragment: SettingFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = fragment.requireActivity()
        InterstitialHelper.showInterstitialWithCountTracking(activity)
        fragment.findNavController().navigate(R.id.action_settings_to_abouApp_fragment4)
    }

}

class SettingHelpAndFeedbackClickListener(private val fragment: SettingFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Goes to the same help and feedback destination that the rate-us screen uses for ratings
        // of 3 or less.
        fragment.findNavController().navigate(R.id.help_and_feedback_screen)
    }
}

class SettingPrivacyPolicyClickListener(private val fragment: SettingFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.findNavController().navigate(R.id.action_settings_to_privacy_policy_screen)
    }
}

class SettingBackClickListener(private val fragment: SettingFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val activity = fragment.requireActivity()
        InterstitialHelper.showInterstitialWithCountTracking(activity)
        // Leaves settings only after the interstitial call returns.
        fragment.findNavController().popBackStack()
    }
}
