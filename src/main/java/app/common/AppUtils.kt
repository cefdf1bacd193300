/*
 * Builds and shows a styled subscription dialog, and supplies small numeric, serialization and
 * ad-error helpers, all from the companion object of an abstract class whose four reflection
 * lookups are left to subclasses. showTrialDialog inflates the layout, binds its views, loads the
 * icon, replaces the shared timer and dismisses any dialog still held in currentDialog. It then
 * creates, colors and fills the new dialog before starting the timer and showing it. Colors,
 * corner radii, stroke widths and the button text come from AppConfig, with a literal fallback for
 * each color that fails to parse, while AppFlags picks premium or trial wording. currentDialog and
 * timer are shared by every call, so each call replaces the previous dialog and timer.
 */
package app.common

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.provider.FontRequest
import androidx.core.util.Preconditions
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import com.galrito.mediaplayer.R
import app.ads.AppConfig
import app.flags.AppFlags
import app.databinding.TrialDialogBinding
import app.dialog.TimerCancelOnDismissListener
import app.dialog.TrialCountDownTimer
import app.dialog.TrialDialogClickListener
import app.dialog.TrialLinkClickListener
import com.google.android.gms.ads.AdError
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Collections
import kotlin.math.roundToLong
import kotlin.reflect.KType
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.modules.SerializersModule
import com.galrito.mediaplayer.utils.visible
import com.galrito.mediaplayer.utils.gone
import android.graphics.drawable.ColorDrawable

/**
 * Declares four reflection lookups over a raw class without implementing any; every helper below
 * lives in the companion object and needs no instance.
 */
abstract class AppUtils {

    abstract fun findAccessor(raw: Class<*>, field: Field): Method

    abstract fun findConstructor(raw: Class<*>): Constructor<*>

    abstract fun getRecordNames(raw: Class<*>): Array<String>

    abstract fun isSupportedClass(raw: Class<*>): Boolean

    companion object {
        /**
         * The largest number of nanoseconds kept in the nanosecond range of a raw duration value.
         */
        private const val MAX_NANOS: Long = 4611686018426999999L

        /**
         * The largest number of milliseconds that still fits the nanosecond range.
         */
        private const val MAX_MILLIS: Long = MAX_NANOS / 1000000

        /**
         * Holds the dialog from the last showTrialDialog call; the next call dismisses it first if
         * it is still showing, then overwrites it with the new dialog.
         */
        @JvmField
        var currentDialog: Dialog? = null

        /**
         * Replaced with a new timer bound to the fresh views on every showTrialDialog call;
         * reading it before the first call throws UninitializedPropertyAccessException, as for any
         * lateinit property.
         */
        lateinit var timer: TrialCountDownTimer

        @JvmField
        var maxAttempts = 2

        /**
         * Must run on the main thread with a live activity, since it inflates views and shows a
         * Dialog. listener is only handed on to each TrialDialogClickListener; this method never
         * invokes it itself.
         */
        @JvmStatic
        fun showTrialDialog(activity: FragmentActivity, listener: (Boolean) -> Unit) {
            // Inflated with no parent and attachToRoot false, so the root comes back detached and
            // becomes the dialog content; the window size is set later through window.setLayout.
            val root = LayoutInflater.from(activity).inflate(R.layout.main_screen, null, false)

            // Looks each id up under root and throws NullPointerException naming the resource when
            // it is absent, so a layout lacking any of the fifteen views fails here instead of
            // leaving a null in the binding.
            fun <T : View> requireViewById(viewId: Int): T =
                ViewBindings.findChildViewById<T>(root, viewId) ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(viewId)}"
                )

            val startButton = requireViewById<AppCompatButton>(R.id.startButton)
            val headerLayout = requireViewById<ConstraintLayout>(R.id.headerLayout)
            val closeIcon = requireViewById<AppCompatImageView>(R.id.closeIcon)
            val contentLayout = requireViewById<ConstraintLayout>(R.id.contentLayout)
            val layoutRemainingTimeContainer =
                requireViewById<LinearLayoutCompat>(R.id.layoutRemainingTimeContainer)
            val dialogIcon = requireViewById<AppCompatImageView>(R.id.dialogIcon)
            val dividerView = requireViewById<TextView>(R.id.dividerView)
            val subtitleText = requireViewById<TextView>(R.id.subtitleText)
            val badgeView = requireViewById<TextView>(R.id.badgeView)
            val overlayView = requireViewById<TextView>(R.id.overlayView)
            val footerView = requireViewById<TextView>(R.id.footerView)
            val downloadText = requireViewById<TextView>(R.id.downloadText)
            val ratingText = requireViewById<TextView>(R.id.ratingText)
            val titleText = requireViewById<TextView>(R.id.titleText)
            val shadowView = requireViewById<TextView>(R.id.shadowView)
            // The root cast throws ClassCastException unless the layout's top view is a
            // ConstraintLayout; arguments follow the binding constructor's order, so swapping two
            // views of the same type would still compile but bind the wrong one.
            val binding = TrialDialogBinding(
                root as ConstraintLayout,
                startButton,
                headerLayout,
                closeIcon,
                contentLayout,
                layoutRemainingTimeContainer,
                dialogIcon,
                dividerView,
                subtitleText,
                badgeView,
                overlayView,
                footerView,
                downloadText,
                ratingText,
                titleText,
                shadowView
            )
            // A non-blank trialIcon is the Glide load model; error() swaps in the bundled icon if
            // that load fails later, while the catch only covers exceptions thrown while the
            // request is built. A blank value skips Glide and sets the bundled icon at once.
            try {
                if (!AppConfig.trialIcon.isBlank()) {
                    val model: Any = AppConfig.trialIcon.ifEmpty { R.drawable.ic_dialog_icon }
                    com.bumptech.glide.Glide.with(activity).`as`(Drawable::class.java).load(model)
                        .error(R.drawable.ic_dialog_icon).placeholder(2131231550).dontAnimate().into(binding.dialogIcon)
                } else {
                    binding.dialogIcon.setImageResource(R.drawable.ic_dialog_icon)
                }
            } catch (e: Exception) {
                // Fallback to default icon if loading fails
                binding.dialogIcon.setImageResource(R.drawable.ic_dialog_icon)
            }

            // Bound to this call's binding; assigning it replaces the timer from any earlier call
            // in the shared property.
            timer = TrialCountDownTimer(binding)
            // Clears currentDialog only when the held dialog was showing; exceptions from
            // dismissing a dialog whose window is gone are swallowed, and currentDialog is
            // overwritten with the new dialog a few steps later either way.
            fun dismissCurrentDialog() {
                try {
                    currentDialog?.takeIf { it.isShowing }?.apply {
                        dismiss()
                        currentDialog = null
                    }
                } catch (e: Exception) {
                    // Dialog was already dismissed or window was destroyed
                }
            }
            // Dismiss any existing dialog first to prevent duplicate instances
            dismissCurrentDialog()
            // setContentView takes the detached root inflated above. The width is 90% of the
            // screen, so a 1080 px wide display gives 972 px, while height wraps the content;
            // window is null-checked because Dialog.getWindow is nullable in Kotlin.
            val dialog = Dialog(activity).apply {
                setContentView(binding.root)
                val width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
                window?.setLayout(width, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                // ColorDrawable(0) is fully transparent, so the rounded gradients of the inner
                // layouts show instead of the default dialog frame.
                window?.let { it.setBackgroundDrawable(ColorDrawable(0)) }
                // With cancelling off, back presses and outside touches do not close the dialog;
                // it closes only through dismiss() calls, such as the one at the start of the next
                // showTrialDialog call.
                setCancelable(false)
                setOnDismissListener(TimerCancelOnDismissListener())
            }
            // Stored before show() so the show at the end goes through currentDialog and the next
            // call can find and dismiss this dialog.
            currentDialog = dialog

            // Apply dynamic styling from AppConfig
            binding.headerLayout.apply {
                requestLayout()
                // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
                // each stop is parsed in its own try and falls back to its literal alone; an
                // invalid second color still keeps the configured first and third stops. The three
                // stops run top to bottom.
                val headerBg = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        try {
                            android.graphics.Color.parseColor(AppConfig.headerGradientColor1)
                        } catch (e: Exception) {
                            android.graphics.Color.parseColor("#244C7C")
                        },
                        try {
                            android.graphics.Color.parseColor(AppConfig.headerGradientColor2)
                        } catch (e: Exception) {
                            android.graphics.Color.parseColor("#1E3A8A")
                        },
                        try {
                            android.graphics.Color.parseColor(AppConfig.headerGradientColor3)
                        } catch (e: Exception) {
                            android.graphics.Color.parseColor("#04123A")
                        }
                    )
                ).apply {
                    cornerRadius = AppConfig.headerCornerRadius
                    // Stroke width is an Int in pixels, and its color falls back the same way as
                    // the gradient stops.
                    setStroke(AppConfig.headerStrokeWidth,
                        try {
                            android.graphics.Color.parseColor(AppConfig.headerStrokeColor)
                        } catch (e: Exception) {
                            android.graphics.Color.parseColor("#557AA7")
                        })
                }
                background = headerBg
            }

            // Content Layout
            binding.contentLayout.apply {
                requestLayout()
                val contentBg = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        try {
                            android.graphics.Color.parseColor(AppConfig.contentLayoutColor1)
                        } catch (e: Exception) {
                            android.graphics.Color.parseColor("#244C7C")
                        },
                        try {
                            android.graphics.Color.parseColor(AppConfig.contentLayoutColor2)
                        } catch (e: Exception) {
                            android.graphics.Color.parseColor("#1E3A8A")
                        },
                        try {
                            android.graphics.Color.parseColor(AppConfig.contentLayoutColor3)
                        } catch (e: Exception) {
                            android.graphics.Color.parseColor("#04123A")
                        }
                    )
                ).apply {
                    cornerRadius = AppConfig.contentLayoutCornerRadius
                    setStroke(AppConfig.contentLayoutStrokeWidth,
                        try {
                            android.graphics.Color.parseColor(AppConfig.contentLayoutStrokeColor)
                        } catch (e: Exception) {
                            android.graphics.Color.parseColor("#557AA7")
                        })
                }
                background = contentBg
            }

            // Start Button
            binding.startButton.apply {
                // Set button text with priority: AppConfig > string resource
                text = AppConfig.actionButtonText.ifEmpty { activity.getString(R.string.Start_Free_Trial) }
                val buttonTextColor = try {
                    android.graphics.Color.parseColor(AppConfig.actionButtonTextColor)
                } catch (e: Exception) {
                    android.graphics.Color.parseColor("#FFFFFF")
                }
                text = AppConfig.actionButtonText.ifEmpty { activity.getString(R.string.Start_Free_Trial) }
                requestLayout()

                // Create custom background with proper corner radius
                val buttonBg = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        try {
                            android.graphics.Color.parseColor(AppConfig.actionButtonColor1)
                        } catch (e: Exception) {
                            android.graphics.Color.parseColor("#D6A615")
                        },
                        try {
                            android.graphics.Color.parseColor(AppConfig.actionButtonColor2)
                        } catch (e: Exception) {
                            android.graphics.Color.parseColor("#E8951A")
                        },
                        try {
                            android.graphics.Color.parseColor(AppConfig.actionButtonColor3)
                        } catch (e: Exception) {
                            android.graphics.Color.parseColor("#BA720A")
                        }
                    )
                ).apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = AppConfig.actionButtonCornerRadius
                }
                // Replacing the default background drops the theme's button drawable; the
                // left-to-right gradient's corners come from actionButtonCornerRadius.
                background = buttonBg

                // Uses the color parsed before the background was built, with white text as the
                // fallback literal when parsing fails.
                setTextColor(buttonTextColor)

                // Code 0 marks the start button for TrialDialogClickListener; the premium branch
                // swaps in code 1 and the close icon gets code 2, so one listener class serves all
                // three views.
                setOnClickListener(
                    TrialDialogClickListener(
                        activity,
                        listener,
                        0
                    )
                )
            }
            // Overlay View - set text color using AppConfig
            binding.overlayView.apply {
                setTextColor(
                    try {
                        android.graphics.Color.parseColor(AppConfig.overlayTextColor)
                    } catch (e: Exception) {
                        android.graphics.Color.parseColor("#FFFFFF")
                    }
                )
            }
            binding.badgeView.apply {
                setTextColor(
                    try {
                        android.graphics.Color.parseColor(AppConfig.badgeTextColor)
                    } catch (e: Exception) {
                        android.graphics.Color.parseColor("#FFFFFF")
                    }
                )
            }
            // Shadow View - set text color using AppConfig
            binding.shadowView.apply {
                setTextColor(
                    try {
                        android.graphics.Color.parseColor(AppConfig.shadowTextColor)
                    } catch (e: Exception) {
                        android.graphics.Color.parseColor("#FFFFFF")
                    }
                )
            }
            // Text Colors
            // Use defaults if parsing fails
            val dividerColor = try {
                android.graphics.Color.parseColor(AppConfig.dividerTextColor)
            } catch (e: Exception) {
                android.graphics.Color.parseColor("#FFFFFF")
            }
            val subtitleColor = try {
                android.graphics.Color.parseColor(AppConfig.subtitleTextColor)
            } catch (e: Exception) {
                android.graphics.Color.parseColor("#FFFFFF")
            }
            // The divider color also colors the footer, so dividerTextColor controls two views
            // while footerView has no color setting of its own.
            binding.dividerView.setTextColor(dividerColor)
            binding.footerView.setTextColor(dividerColor)
            binding.subtitleText.setTextColor(subtitleColor)

            val downloadColor = try {
                android.graphics.Color.parseColor(AppConfig.downloadTextColor)
            } catch (e: Exception) {
                android.graphics.Color.parseColor("#FFFFFF")
            }

            val ratingColor = try {
                android.graphics.Color.parseColor(AppConfig.ratingTextColor)
            } catch (e: Exception) {
                android.graphics.Color.parseColor("#FFFFFF")
            }

            val titleColor = try {
                android.graphics.Color.parseColor(AppConfig.titleTextColor)
            } catch (e: Exception) {
                android.graphics.Color.parseColor("#FFFFFF")
            }
            // links
            binding.downloadText.setTextColor(downloadColor)
            binding.ratingText.setTextColor(ratingColor)
            binding.titleText.setTextColor(titleColor)

            // Show remaining time, offer text, and footer (hidden in premium mode)
            if (AppFlags.skuPremiumPurchased) {
                // Premium mode - hide promotional elements
                binding.layoutRemainingTimeContainer.gone()
                // Premium users see no countdown: the remaining-time container, overlay and footer
                // are hidden and the timer is cancelled.
                timer.cancel()
                binding.overlayView.gone()

                // Update text for premium mode
                binding.dividerView.text = activity.getString(R.string.premium_title)
                binding.footerView.gone()
                binding.subtitleText.text = activity.getString(R.string.premium_features)
                binding.startButton.text = activity.getString(R.string.exitApp)
                // setOnClickListener replaces the code-0 listener set earlier, so in premium mode
                // the same button reports code 1 while showing the exitApp text.
                binding.startButton.setOnClickListener(
                    TrialDialogClickListener(
                        activity,
                        listener,
                        1
                    )
                )
            } else {
                // Free trial mode - show promotional elements
                binding.layoutRemainingTimeContainer.visible()
                // Trial mode sets the three promotional views visible explicitly, whatever
                // visibility the layout gave them.
                binding.overlayView.visible()
                binding.footerView.visible()

                // Set trial text from resources
                binding.overlayView.text = activity.getString(R.string.trial_offer_text)

                // Subtitle for intro/welcome
                binding.subtitleText.text = activity.getString(R.string.trial_subtitle)

                // Fetch trial info from the product's offer details
                try {
                    // The ?. then !! chain throws NullPointerException when trialProductDetail or
                    // its offer list is null, and [1] throws IndexOutOfBoundsException when fewer
                    // than two offers exist; both land in the catch, which falls back to offer 0.
                    // The first pricing phase supplies the price.
                    val trialPrice: String = AppFlags.trialProductDetail?.subscriptionOfferDetails!![1]
                        .pricingPhases.pricingPhaseList[0].formattedPrice
                    val trialDays: String = AppFlags.trialProductDetail?.subscriptionOfferDetails!![1]
                        .pricingPhases.pricingPhaseList[0].billingPeriod
                    Log.d(
                        "dialogTrial",
                        "[Try]. trialProductDetail: ${AppFlags.trialProductDetail}. " +
                                "TrailPrice: $trialPrice." + " TrailDays. trailDays: $trialDays." + " trailDaysFormated: 3 Days"
                    )
                    // The sentence is fixed text; indexOf finds "3 Days" after the 21 characters
                    // of "You are selected for ", so the span covers indices 21 to 27.
                    val string =
                        SpannableString("You are selected for 3 Days Free trial")

                    // Find the index of "3 Days"
                    val startIndex = "You are selected for 3 Days Free trial".indexOf("3 Days")
                    Log.d("dialogTrial", "startIndex: $startIndex")

                    // Apply color to "3 Days" text
                    if (startIndex != -1) {
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
                        // color; the color is teal_700 resolved through activity.getColor, and the
                        // footer then formats trial_footer_template with the price.
                        string.setSpan(
                            ForegroundColorSpan(activity.getColor(R.color.teal_700)),
                            startIndex,
                            startIndex + "3 Days".length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Set the spannable text to the TextView
                        binding.dividerView.text = string
                    } else {
                        // Fallback if "3 Days" text isn't found
                        binding.dividerView.text = "You are selected for 3 Days Free trial"
                    }
                    // Set footer with trial price
                    binding.footerView.text = activity.getString(
                        R.string.trial_footer_template,
                        trialPrice
                    )
                } catch (e: Exception) {
                    // Reached when the second offer or its first phase is missing; it logs the
                    // message and switches the dialog to the welcome-back wording.
                    Log.d("dialogTrial", "TrailPrice Exception: ${e.message}")
                    try {
                        // Overlay hidden and welcome_back set before the offer is read, so even if
                        // the read below throws, the dialog keeps this wording and the footer
                        // keeps whatever text it already had.
                        binding.overlayView.gone()
                        binding.footerView.visible()
                        // No trial - show "Welcome Back!"
                        binding.dividerView.text = activity.getString(R.string.welcome_back)
                        // Same chain as above but on the first offer; a null detail or an empty
                        // offer list throws into the inner catch, which only logs.
                        val trialPrice: String = AppFlags.trialProductDetail?.subscriptionOfferDetails!![0]
                            .pricingPhases.pricingPhaseList[0].formattedPrice
                        val trialDays: String = AppFlags.trialProductDetail?.subscriptionOfferDetails!![0]
                            .pricingPhases.pricingPhaseList[0].billingPeriod
                        // Turns the billing period, for example "P1W", into "1 Week" for the debug
                        // log that follows.
                        val trialDaysFormated = formatTrialDays(trialDays)
                        Log.d(
                            "dialogTrial",
                            "[catch]. trialProductDetail: ${AppFlags.trialProductDetail}." + " TrailPrice: $trialPrice" + ". TrailDays: $trialDays" + ". trailDaysFormated: $trialDaysFormated"
                        )
                        // Formats the welcome-back footer string with the first offer's price as
                        // its argument.
                        binding.footerView.text = activity.getString(
                            R.string.trial_footer_template_welcome_back, trialPrice
                        )
                    } catch (e: Exception) {
                        Log.d("dialogTrial", "TrailPrice Exception Splash: ${e.message}")
                    }
                }
            }
            // Started once every view is filled, just before the dialog is shown.
            timer.start()

            currentDialog?.show()

            // The close icon reports code 2 to the same listener class as the start button; the
            // three link texts use TrialLinkClickListener with codes 0, 1 and 2 for download,
            // rating and title.
            binding.closeIcon.setOnClickListener(
                TrialDialogClickListener(
                    activity,
                    listener,
                    2
                )
            )

            // Make links clickable
            binding.downloadText.setOnClickListener(
                TrialLinkClickListener(
                    activity,
                    0
                )
            )
            // Make links clickable
            binding.ratingText.setOnClickListener(
                TrialLinkClickListener(
                    activity,
                    1
                )
            )
            // Make links clickable
            binding.titleText.setOnClickListener(
                TrialLinkClickListener(
                    activity,
                    2
                )
            )
        }

        /**
         * Reads an ISO 8601 period holding a single day, week or month count: "P3D" gives "3
         * Days", "P1W" gives "1 Week", "P2M" gives "2 Months", while "P1Y" or "3D" without the
         * leading P give "0 Days".
         */
        @JvmStatic
        fun formatTrialDays(trialPeriod: String): String {
            return when {
                trialPeriod.startsWith("P", ignoreCase = true) -> {
                    // Remove the "P" prefix
                    val period = trialPeriod.drop(1)

                    when {
                        // If it ends with "D", it's already in days
                        period.endsWith("D", ignoreCase = true) -> {
                            // The text between P and the unit must be a plain integer; for a
                            // combined period such as "P1Y2M" it is "1Y2" and toInt throws
                            // NumberFormatException to the caller.
                            val days = period.dropLast(1).toInt()
                            "$days Days"
                        }

                        // If it ends with "W", it's in weeks
                        period.endsWith("W", ignoreCase = true) -> {
                            // Weeks and months add the plural "s" only for counts above one, so
                            // "P1W" gives "1 Week" and "P4W" gives "4 Weeks".
                            val weeks = period.dropLast(1).toInt()
                            "$weeks Week${if (weeks > 1) "s" else ""}"
                        }

                        // If it ends with "M", it's in months
                        period.endsWith("M", ignoreCase = true) -> {
                            val months = period.dropLast(1).toInt()
                            "$months Month${if (months > 1) "s" else ""}"
                        }

                        else -> {
                            "0 Days"
                        }
                    }
                }

                else -> {
                    "0 Days"
                }
            }
        }

        @JvmStatic
        fun getResourceIdFromAttr(attr: Int, context: Context): Int {
            // Resolves attr from the platform Animation_Activity style resource rather than the
            // context's theme; getResourceId returns the -1 default when that style does not
            // define it.
            val array = context.obtainStyledAttributes(
                android.R.style.Animation_Activity, intArrayOf(attr)
            )
            val resId = array.getResourceId(0, -1)
            // Recycled only after resId is read, since any read from a recycled TypedArray throws.
            array.recycle()
            return resId
        }

        /**
         * A leading + or - is skipped when counting digits; more than 16 digits after it
         * saturates, so "12345678901234567890" gives Long.MAX_VALUE and "-99999999999999999" gives
         * Long.MIN_VALUE. Shorter input goes to toLong, so "+42" gives 42, and an empty string, a
         * lone sign or any non-digit throws NumberFormatException.
         */
        @JvmStatic
        fun parseLongOrMax(value: String): Long {
            val length = value.length
            val startIndex = if (length > 0 && "+-".contains(value[0])) 1 else 0
            // Long values made of digits only that are too long saturate to the limits
            if (length - startIndex > 16 && (startIndex..value.lastIndex).all { value[it] in '0'..'9' }) {
                return if (value[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
            }
            return (if (value.startsWith("+")) value.drop(1) else value).toLong()
        }

        @JvmStatic
        fun encodeOverflowDuration(normalizedMs: Long): Long {
            // Doubling and adding one sets the lowest bit, while durationOfNanos leaves it clear,
            // so the two forms never share a value: 5 ms becomes 11 and 5 ns becomes 10. The shift
            // drops the top bit, so input must fit in half the Long range to keep its sign.
            return (normalizedMs shl 1) + 1
        }

        @JvmStatic
        fun durationOfNanos(normalizedNs: Long): Long {
            return normalizedNs shl 1
        }

        /**
         * as? yields null for a non-Json decoder, which the elvis turns into an
         * IllegalStateException naming the actual class; the encoder version works the same way.
         */
        @JvmStatic
        fun Decoder.asJsonDecoder(): JsonDecoder = this as? JsonDecoder
            ?: throw IllegalStateException(
                "This serializer can be used only with Json format." +
                        "Expected Decoder to be JsonDecoder, got ${this::class}"
            )

        @JvmStatic
        fun Encoder.asJsonEncoder(): JsonEncoder = this as? JsonEncoder
            ?: throw IllegalStateException(
                "This serializer can be used only with Json format." +
                        "Expected Encoder to be JsonEncoder, got ${this::class}"
            )

        /**
         * Both builders pass the same code and message to AdError and differ only in the fixed
         * domain string, which tells adapter errors apart from SDK errors.
         */
        @JvmStatic
        fun createAdapterError(code: Int, message: String): AdError {
            return AdError(code, message, "com.google.ads.mediation.mintegral")
        }

        @JvmStatic
        fun createSdkError(code: Int, message: String): AdError {
            return AdError(code, message, "com.mbridge.msdk")
        }

        @JvmStatic
        fun toIntExact(l: Long): Int {
            // toInt keeps only the low 32 bits, so widening back detects loss: 3000000000L becomes
            // -1294967296, which differs, and Guava's checkArgument throws
            // IllegalArgumentException with "Out of range: 3000000000".
            val result = l.toInt()
            com.google.common.base.Preconditions.checkArgument(result.toLong() == l, "Out of range: %s", l)
            return result
        }

        @JvmStatic
        fun clampToInt(value: Long): Int {
            // Saturates instead of wrapping: 3000000000L gives Int.MAX_VALUE and -3000000000L
            // gives Int.MIN_VALUE.
            if (value > Int.MAX_VALUE) return Int.MAX_VALUE
            if (value < Int.MIN_VALUE) return Int.MIN_VALUE
            return value.toInt()
        }

        @JvmStatic
        fun clampSize(idealSize: Int, minSize: Int): Int {
            // A minSize above 1073741823 throws IllegalArgumentException before clamping;
            // otherwise idealSize is raised to minSize and capped at 1073741823, so (10, 16) gives
            // 16 and (2000000000, 16) gives 1073741823.
            require(minSize <= 1073741823) {
                "min ($minSize) must be less than or " + "equal to max (1073741823)"
            }
            return kotlin.math.min(kotlin.math.max(idealSize, minSize), 1073741823)
        }

        @JvmStatic
        fun readBigEndianInt(bytes: ByteArray): Int {
            require(bytes.size >= 4) { "array too small: ${bytes.size} < 4" }
            // Byte 0 is not masked, but its sign-extended high bits are shifted out by shl 24, so
            // it lands the same as a masked byte. Bytes 01 02 03 04 give 16909060, FF 00 00 01
            // give -16777215, and bytes past index 3 are ignored.
            return (bytes[0].toInt() shl 24) or
                    ((bytes[1].toInt() and 0xff) shl 16) or
                    ((bytes[2].toInt() and 0xff) shl 8) or
                    (bytes[3].toInt() and 0xff)
        }

        @JvmStatic
        fun indexOfInRange(src: IntArray, target: Int, start: Int, end: Int): Int {
            // start is inclusive and end exclusive; start at or past end returns -1 without
            // reading, and indices outside src throw ArrayIndexOutOfBoundsException. For [5, 7,
            // 7], target 7, from 0 until 3, the first match, 1, is returned.
            for (i in start..<end) {
                if (src[i] == target) {
                    return i
                }
            }
            return -1
        }

    }
}
