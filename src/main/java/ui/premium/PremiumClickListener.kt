/*
 * Handles clicks on the premium screen, with one instance per view and the constructor integer
 * choosing what a click does. Indices 1 to 3 restyle the three plan rows so that only the tapped
 * row is highlighted. They also fill the continue button and selected-price text from AppFlags
 * product prices, and record the choice in fragment.state. Index 4 reads that state to start the
 * matching purchase, so a plan tap must come before it. Indices 0 and 5 leave the screen, and any
 * other value opens the terms link.
 */
package ui.premium

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.flags.AppFlags
import com.galrito.mediaplayer.ui.premium.PremiumFragment
import com.galrito.mediaplayer.R
import app.ads.AppConfig
import crash.CrashReporter
import logging.AppLogger
import com.galrito.mediaplayer.utils.visible

/**
 * The index i is fixed per listener, so the same class is attached to several views with different
 * numbers. The fragment is only reached through requireContext, requireActivity and bind, so
 * clicks are expected while the fragment is attached.
 */
class PremiumClickListener(private val fragment: PremiumFragment, private val i: Int) : View.OnClickListener {
    override fun onClick(view: View) {

        // The order of the branches does not matter, because each index is matched exactly; 4 is
        // listed after 5 but behaves the same.
        when (i) {
            0 -> fragment.exitPremium()
            1 -> {

                try {
                    fragment.bind.layoutWeekly.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.premium_layout_bg);
                    fragment.bind.txtWeekly.setTextColor(fragment.requireContext().getColor(R.color.white0));
                    fragment.bind.txtWeeklyPrice.setTextColor(fragment.requireContext().getColor(R.color.white0));
                    fragment.bind.imgDoneWeekly.visible();
                    // Takes the formatted price of the first pricing phase of the first offer. A
                    // null anywhere in the chain yields null, while an empty offer or phase list
                    // makes get(0) throw, which the catch below absorbs.
                    val weekValue = AppFlags.weeklyProduct?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                    fragment.bind.btnContinue.text = "${fragment.getString(R.string.premium_subscription_1)}\n $weekValue /${fragment.getString(R.string.week)}"
                    fragment.bind.txtSelectedPrice.text = "$weekValue ${fragment.getString(R.string.premium_week)}"
                    fragment.bind.layoutMonthly.background = null;
                    fragment.bind.txtMonthly.setTextColor(fragment.requireContext().getColor(R.color.text2));
                    fragment.bind.txtMonthlyPrice.setTextColor(fragment.requireContext().getColor(R.color.text2));
                    fragment.bind.imgDoneMonthly.visibility = View.INVISIBLE;
                    fragment.bind.layoutYearly.background = null;
                    fragment.bind.txtYearlyPrice.setTextColor(fragment.requireContext().getColor(R.color.text2));
                    fragment.bind.txtYearly.setTextColor(fragment.requireContext().getColor(R.color.text2));
                    fragment.bind.imgDoneYearly.visibility = View.INVISIBLE;
                    // The state is written last, so if any earlier line throws, the previous
                    // selection stays in effect for the purchase branch, even if the highlight has
                    // partly changed.
                    fragment.state=0;
                }catch (e: Exception){
                    // Every failure in the plan branches is logged under the same tag and
                    // reported, and the click then ends quietly with no message to the user.
                    AppLogger.log("maniPremiumFragment")
                    e.message
                    CrashReporter.report()
                }
            }
            2 -> {
                try {
                fragment.bind.layoutWeekly.background = null;
                fragment.bind.txtWeekly.setTextColor(fragment.requireContext().getColor(R.color.text2));
                fragment.bind.txtWeeklyPrice.setTextColor(fragment.requireContext().getColor(R.color.text2));
                fragment.bind.imgDoneWeekly.visibility = View.INVISIBLE;
                fragment.bind.layoutMonthly.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.premium_layout_bg);
                fragment.bind.txtMonthly.setTextColor(fragment.requireContext().getColor(R.color.white0));
                fragment.bind.txtMonthlyPrice.setTextColor(fragment.requireContext().getColor(R.color.white0));
                fragment.bind.imgDoneMonthly.visible();
                    // Same lookup as the weekly branch, but against the monthly product; the
                    // button suffix uses the month string.
                    val monthValue = AppFlags.monthlyProduct?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                    fragment.bind.btnContinue.text = "${fragment.getString(R.string.premium_subscription_1)}\n $monthValue /${fragment.getString(R.string.month)}"
                    fragment.bind.txtSelectedPrice.text = "$monthValue ${fragment.getString(R.string.premium_week)}"
                fragment.bind.layoutYearly.background = null;
                fragment.bind.txtYearlyPrice.setTextColor(fragment.requireContext().getColor(R.color.text2));
                fragment.bind.txtYearly.setTextColor(fragment.requireContext().getColor(R.color.text2));
                fragment.bind.imgDoneYearly.visibility = View.INVISIBLE;
                fragment.state=1;
                } catch (e: Exception){
                    AppLogger.log("maniPremiumFragment")
                    e.message
                    CrashReporter.report()
                }

            }
            3 -> {
                try {
                fragment.bind.layoutWeekly.background = null;
                fragment.bind.txtWeekly.setTextColor(fragment.requireContext().getColor(R.color.text2));
                fragment.bind.txtWeeklyPrice.setTextColor(fragment.requireContext().getColor(R.color.text2));
                fragment.bind.imgDoneWeekly.visibility = View.INVISIBLE;
                fragment.bind.layoutMonthly.background = null;
                fragment.bind.txtMonthly.setTextColor(fragment.requireContext().getColor(R.color.text2));
                fragment.bind.txtMonthlyPrice.setTextColor(fragment.requireContext().getColor(R.color.text2));
                fragment.bind.imgDoneMonthly.visibility = View.INVISIBLE;
                fragment.bind.layoutYearly.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.premium_layout_bg);
                fragment.bind.txtYearlyPrice.setTextColor(fragment.requireContext().getColor(R.color.white0));
                fragment.bind.txtYearly.setTextColor(fragment.requireContext().getColor(R.color.white0));
                fragment.bind.imgDoneYearly.visible();
                    // Unlike the other plans, the whole phase list is kept here, because the
                    // yearly offer may start with a trial phase before the paid one.
                    val yearValue = AppFlags.yearlyProduct?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList

                    // Free phase with a finite number of billing cycles, and the first paid phase
                    val trialEntry = yearValue?.firstOrNull { it.priceAmountMicros == 0L && it.recurrenceMode == 2 }
                    // The first phase with a non-zero price is taken as the real price, so a
                    // leading free phase is skipped. With no paid phase, actualPrice stays null.
                    val priceEntry = yearValue?.firstOrNull { it.priceAmountMicros != 0L }

                    // Billing period has the ISO 8601 form, e.g. P3D or P1W
                    val freeTrialDays = trialEntry?.let {
                        val period = it.billingPeriod
                        // For example, P3D gives "3D", so 3 days, and P1W gives "1W", so 7 days. A
                        // period ending in another unit, such as P1M, gives 0, so no trial text is
                        // shown. A form like P1W2D makes toInt throw, and the catch takes over
                        // before state is set.
                        if (period != null && period.startsWith("P")) {
                            val days = period.substring(1)
                            when {
                                days.endsWith("D") -> days.dropLast(1).toInt()
                                days.endsWith("W") -> days.dropLast(1).toInt() * 7
                                else -> 0
                            }
                        } else 0
                    } ?: 0

                    val actualPrice = priceEntry?.formattedPrice

                    // The trial wording is used only when both a positive day count and a price
                    // exist. With 3 days and a price of 9.99, the button reads "3-Days Free Trial
                    // then" and, on the next line, "9.99 /" plus the year string.
                    val planText = if (freeTrialDays > 0 && actualPrice != null) {
                        "$freeTrialDays-Days Free Trial then\n $actualPrice /${fragment.getString(R.string.year)}"
                    } else {
                        "$actualPrice /${fragment.getString(R.string.year)}"
                    }

                    fragment.bind.btnContinue.text = planText
                    fragment.bind.txtSelectedPrice.text = "$actualPrice ${fragment.getString(R.string.premium_week)}"

                // Set only after the price text is built, so a failed trial parse leaves the
                // earlier plan selected for purchase.
                fragment.state=2;
                }catch (e: Exception){
                    AppLogger.log("maniPremiumFragment")
                    e.message
                    CrashReporter.report()
                }
            }
            // Does the same as index 0.
            5 -> fragment.exitPremium()
            // Buys whichever plan was last selected. If state holds a value other than 0, 1 or 2,
            // the click does nothing.
            4-> {
                when (fragment.state) {
                    0 -> {
                        // The button is disabled only while this branch runs on the click thread.
                        // The finally block enables it again after the launch returns, after the
                        // toast, or after an exception.
                        fragment.bind.btnContinue.isEnabled = false
                        try {
                            // The purchase starts only once billing is ready and the weekly
                            // product has been loaded. Otherwise the user is asked to retry.
                            if (AppFlags.isBillingReady && AppFlags.weeklyProduct != null) {
                                // The third argument is a fixed tag per plan, passed through to
                                // launchPurchase together with the product.
                                AppFlags.launchPurchase(fragment.requireActivity(), AppFlags.weeklyProduct!!,"premiumzero")
                            } else {
                                Toast.makeText(fragment.requireContext(), "Try again in a moment.", Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Exception) {
                            AppLogger.log("maniPremiumFragment")
                            e.message
                            CrashReporter.report()
                        }
                        finally {
                            fragment.bind.btnContinue.isEnabled = true
                        }
                    }

                    1 -> {
                        fragment.bind.btnContinue.isEnabled = false
                        try {
                            // Same guard and flow as the weekly case, using the monthly product
                            // and its tag.
                            if (AppFlags.isBillingReady && AppFlags.monthlyProduct != null) {
                                AppFlags.launchPurchase(fragment.requireActivity(), AppFlags.monthlyProduct!!,"premiumone")
                            } else {
                                Toast.makeText(fragment.requireContext(), "Try again in a moment.", Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Exception) {
                            AppLogger.log("maniPremiumFragment")
                            e.message
                            CrashReporter.report()
                        }
                        finally {
                            fragment.bind.btnContinue.isEnabled = true
                        }
                    }

                    2 -> {
                        fragment.bind.btnContinue.isEnabled = false
                        try {
                            // Same guard and flow, using the yearly product and its tag.
                            if (AppFlags.isBillingReady && AppFlags.yearlyProduct != null) {
                                AppFlags.launchPurchase(fragment.requireActivity(), AppFlags.yearlyProduct!!,"premiumtwo")
                            } else {
                                Toast.makeText(fragment.requireContext(), "Try again in a moment.", Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Exception) {
                            AppLogger.log("maniPremiumFragment")
                            e.message
                            CrashReporter.report()
                        }
                        finally {
                            fragment.bind.btnContinue.isEnabled = true
                        }

                    }
                }

            }
            else -> {
                // Reached for every index outside 0 to 5. The muted flag is set before the browser
                // intent, so it stays set even if the launch fails. Any exception, such as no app
                // able to open the link, is ignored without a message.
                try {
                    AppConfig.muted =true;
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(fragment.requireContext().getString(R.string.terms_of_use_link))
                    fragment.startActivity(intent)
                }catch (_: Exception){}
            }
        }
    }
}
