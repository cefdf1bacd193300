/*
 * Builds a subscription screen and routes its taps to one shared listener class. onCreateView
 * inflates the layout, checks each required child by ID, stores the found views in the `bind`
 * property and logs a screen event when the host is MainActivity. onViewCreated then reads `bind`
 * to fill the weekly, monthly and yearly price labels from product details held in AppFlags. It
 * gives each clickable view its own PremiumClickListener code and fires the code-2 handler once at
 * the end. onResume ties a back-press callback to the view lifecycle, and exitPremium may show a
 * trial dialog before popping the navigation back stack.
 */
package com.galrito.mediaplayer.ui.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.splash.CallbackDispatcher
import com.galrito.mediaplayer.ui.MainActivity
import app.common.AppUtils
import app.ads.AppConfig
import crash.CrashReporter
import app.databinding.PremiumBinding
import app.flags.AppFlags
import ui.premium.PremiumClickListener
import logging.AppLogger
import androidx.activity.addCallback

class PremiumFragment : Fragment() {
    /**
     * Set only in onCreateView after every required view is found; reading it earlier, as
     * onViewCreated does, throws UninitializedPropertyAccessException, so it relies on the
     * fragment lifecycle calling onCreateView first.
     */
    lateinit var bind: PremiumBinding
    var state = 1

    // Shows the trial dialog for non-premium users when enabled by config, then leaves the screen.
    fun exitPremium() {
        // getActivity() is null when the fragment is detached, and requireActivity() below would
        // throw in that case, so the null check guards the dialog call.
        val activity = getActivity()
        // The dialog needs all three conditions: an attached activity, AppConfig.sessionGap equal
        // to exactly 1, and AppFlags.isPremium false; any other sessionGap value skips it.
        if (activity != null && AppConfig.sessionGap == 1 && !AppFlags.isPremium) {
            AppUtils.showTrialDialog(requireActivity(), CallbackDispatcher(activity, 8))
        }
        // findNavController throws IllegalStateException when no NavController can be found for
        // this fragment, and the empty catch turns that into a silent no-op rather than a crash.
        try {
            // Runs whether or not the dialog was shown, so the screen is popped either way.
            findNavController().popBackStack()
        } catch (_: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the call returns the inflated layout root unattached; the
        // fragment manager adds it to the container later.
        val view = inflater.inflate(2131558522, container, false)
        // Holds the ID being checked, assigned before each lookup, so when a lookup fails the
        // exception message names that first missing view. For example, if the first three views
        // exist but the fourth lookup returns null, `id` still holds that fourth ID when the throw
        // runs.
        var id = 2131361980
        // Lookups whose result is not kept still have to succeed; a missing view at any level
        // aborts creation even though it is never passed to PremiumBinding.
        if (ViewBindings.findChildViewById<TextView>(view, 2131361980) != null) {
            id = 2131361981
            if (ViewBindings.findChildViewById<TextView>(view, 2131361981) != null) {
                id = 2131361982
                val backButton = ViewBindings.findChildViewById<TextView>(view, 2131361982)
                if (backButton != null) {
                    id = 2131361984
                    val restoreButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131361984)
                    if (restoreButton != null) {
                        id = 2131362329
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362329) != null) {
                            id = 2131362331
                            val primaryButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362331)
                            if (primaryButton != null) {
                                id = 2131362334
                                val ivSecond = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362334)
                                if (ivSecond != null) {
                                    id = 2131362335
                                    val ivThird = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362335)
                                    if (ivThird != null) {
                                        id = 2131362336
                                        val ivFourth = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362336)
                                        if (ivFourth != null) {
                                            id = 2131362489
                                            val tertiaryButton = ViewBindings.findChildViewById<LinearLayout>(view, 2131362489)
                                            if (tertiaryButton != null) {
                                                id = 2131362490
                                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362490) != null) {
                                                    id = 2131362491
                                                    if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362491) != null) {
                                                        id = 2131362492
                                                        val secondaryButton = ViewBindings.findChildViewById<LinearLayout>(view, 2131362492)
                                                        if (secondaryButton != null) {
                                                            id = 2131362493
                                                            val quaternaryButton = ViewBindings.findChildViewById<LinearLayout>(view, 2131362493)
                                                            if (quaternaryButton != null) {
                                                                id = 2131362996
                                                                if (ViewBindings.findChildViewById<ScrollView>(view, 2131362996) != null) {
                                                                    id = 2131363211
                                                                    val tvFirst = ViewBindings.findChildViewById<TextView>(view, 2131363211)
                                                                    if (tvFirst != null) {
                                                                        id = 2131363212
                                                                        val subtitleText = ViewBindings.findChildViewById<TextView>(view, 2131363212)
                                                                        if (subtitleText != null) {
                                                                            id = 2131363213
                                                                            val tvThird = ViewBindings.findChildViewById<TextView>(view, 2131363213)
                                                                            if (tvThird != null) {
                                                                                id = 2131363214
                                                                                val titleText = ViewBindings.findChildViewById<TextView>(view, 2131363214)
                                                                                if (titleText != null) {
                                                                                    id = 2131363215
                                                                                    val footerText = ViewBindings.findChildViewById<TextView>(view, 2131363215)
                                                                                    if (footerText != null) {
                                                                                        id = 2131363216
                                                                                        val tvSixth = ViewBindings.findChildViewById<TextView>(view, 2131363216)
                                                                                        if (tvSixth != null) {
                                                                                            id = 2131363218
                                                                                            if (ViewBindings.findChildViewById<TextView>(view, 2131363218) != null) {
                                                                                                id = 2131363221
                                                                                                if (ViewBindings.findChildViewById<TextView>(view, 2131363221) != null) {
                                                                                                    id = 2131363293
                                                                                                    val tvSeventh = ViewBindings.findChildViewById<TextView>(view, 2131363293)
                                                                                                    if (tvSeventh != null) {
                                                                                                        id = 2131363294
                                                                                                        if (ViewBindings.findChildViewById<TextView>(view, 2131363294) != null) {
                                                                                                            id = 2131363297
                                                                                                            val termsButton = ViewBindings.findChildViewById<TextView>(view, 2131363297)
                                                                                                            if (termsButton != null) {
                                                                                                                // The cast requires the inflated root to be a
                                                                                                                // ConstraintLayout, or a ClassCastException is
                                                                                                                // thrown here after all child checks have passed.
                                                                                                                bind = PremiumBinding(
                                                                                                                    view as ConstraintLayout,
                                                                                                                    backButton,
                                                                                                                    restoreButton,
                                                                                                                    primaryButton,
                                                                                                                    ivSecond,
                                                                                                                    ivThird,
                                                                                                                    ivFourth,
                                                                                                                    tertiaryButton,
                                                                                                                    secondaryButton,
                                                                                                                    quaternaryButton,
                                                                                                                    tvFirst,
                                                                                                                    subtitleText,
                                                                                                                    tvThird,
                                                                                                                    titleText,
                                                                                                                    footerText,
                                                                                                                    tvSixth,
                                                                                                                    tvSeventh,
                                                                                                                    termsButton
                                                                                                                )
                                                                                                                // Any exception from the activity check or logEvent
                                                                                                                // is swallowed, so analytics can never stop the view
                                                                                                                // from being returned.
                                                                                                                try {
                                                                                                                    val activity = getActivity()
                                                                                                                    // logEvent is only reached when the host is a
                                                                                                                    // MainActivity; any other host activity skips
                                                                                                                    // logging without error.
                                                                                                                    if (activity != null && activity is MainActivity) {
                                                                                                                        activity.logEvent("premium_screen")
                                                                                                                    }
                                                                                                                } catch (_: Exception) {
                                                                                                                }
                                                                                                                return bind.root
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some findChildViewById call returned null; getResourceName turns the
        // ID held in `id` into its resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " +
                view.resources.getResourceName(
                    id
                )
        )
    }

    public override fun onResume() {
        super.onResume()
        val activity = getActivity()
        if (activity != null) {
            val onBackPressedDispatcher = activity.onBackPressedDispatcher
            if (onBackPressedDispatcher != null) {
                // Using getViewLifecycleOwner() ties the callback to the fragment's view, so it is
                // removed when the view is destroyed; the `true` argument registers it already
                // enabled. Calling getViewLifecycleOwner() when no view exists throws
                // IllegalStateException.
                onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), true, CallbackDispatcher(this, 7))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts as null so that if both yearly lookups fail, null is what reaches the yearly
        // label below.
        var string: String? = null
        super.onViewCreated(view, savedInstanceState)

        // Each safe call yields null if any link in the chain is null, and TextView.setText(null)
        // shows empty text. An empty offer list or phase list makes get(0) throw
        // IndexOutOfBoundsException, which the catch swallows, leaving the label as the layout
        // defined it.
        try {
            bind.txtWeeklyPrice
                .setText(AppFlags.weeklyProduct?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice)
        } catch (_: Exception) {
        }
        // Same chain as the weekly price, but reads monthlyProduct and writes to the monthly
        // label.
        try {
            bind.txtMonthlyPrice
                .setText(AppFlags.monthlyProduct?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice)
        } catch (_: Exception) {
        }

        // Prefers the second entry and falls back to the first one.
        try {
            // Reads index 1 of the first offer's pricing phases. With a one-phase list, get(1)
            // throws IndexOutOfBoundsException, the catch logs and reports, and `string` stays
            // null. A null link anywhere in the chain also yields null, but without a report.
            string = AppFlags.yearlyProduct?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(1)?.formattedPrice
        } catch (e: Exception) {
            // Every catch in this method logs the same fixed tag, so the log alone does not show
            // which of the three yearly steps failed.
            AppLogger.logger.log("maniPremiumFragment")
            e.message
            CrashReporter.report()
        }
        // Retries only when the first read produced null; a found second-phase price is never
        // overwritten by the first.
        if (string == null) {
            try {
                // Reads index 0 of the same phase list. For a two-phase list this branch is
                // skipped; for a one-phase list it supplies the only price.
                string = AppFlags.yearlyProduct?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
            } catch (e2: Exception) {
                AppLogger.logger.log("maniPremiumFragment")
                e2.message
                CrashReporter.report()
            }
        }
        try {
            // Runs even when both reads failed, in which case the yearly label is set to null and
            // shows empty text.
            bind.txtYearlyPrice.setText(string)
        } catch (e3: Exception) {
            AppLogger.logger.log("maniPremiumFragment")
            e3.message
            CrashReporter.report()
        }


        // Each clickable view gets a new PremiumClickListener holding this fragment and a distinct
        // integer code from 0 to 6; what each code does is decided inside PremiumClickListener.
        bind.primaryButton.setOnClickListener(
            PremiumClickListener(
                this,
                0
            )
        )
        bind.layoutWeekly.setOnClickListener(
            PremiumClickListener(
                this,
                1
            )
        )
        bind.layoutMonthly.setOnClickListener(
            PremiumClickListener(
                this,
                2
            )
        )
        bind.layoutYearly.setOnClickListener(
            PremiumClickListener(
                this,
                3
            )
        )
        // Must run after the code-2 listener is attached just above, because callOnClick invokes
        // whatever listener is currently set and does nothing without one. It makes the code-2
        // handler run once while the view is being created, before any user input, and before the
        // continue, back and terms listeners are attached.
        bind.layoutMonthly.callOnClick()
        // Wired after the simulated click, so the code-4 listener cannot be triggered by it.
        bind.btnContinue.setOnClickListener(
            PremiumClickListener(
                this,
                4
            )
        )
        // Gives the on-screen back view code 5; the system back press is handled separately by the
        // callback registered in onResume.
        bind.backButton.setOnClickListener(
            PremiumClickListener(
                this,
                5
            )
        )
        // Code 6 is the last listener wired; all seven codes from 0 to 6 are used once each across
        // the seven views.
        bind.termsButton.setOnClickListener(
            PremiumClickListener(
                this,
                6
            )
        )
    }
}
