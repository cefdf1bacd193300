/*
 * Draws a selectable quality option as a card holding a radio button, quality and size labels and
 * two icons. At construction it inflates its layout, reads colors, stroke widths, elevation, texts
 * and the starting checked state from XML attributes, and applies them. updateStyle is the one
 * place that turns the isChecked flag into stroke color and width, text color, icon tint, radio
 * state and elevation. setCheckedItem changes the flag and reapplies that style, while the text
 * setters change only the labels.
 */
package com.galrito.mediaplayer.ui.mndownloader.utils

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.card.MaterialCardView
import com.google.android.material.radiobutton.MaterialRadioButton

import com.galrito.mediaplayer.R

class SelectQualityView(
    context: Context,
    rawAttrs: AttributeSet?,
) : LinearLayout(context, rawAttrs) {
    /**
     * Read as pixel dimensions and cut to Int when applied, so 1.8px draws as 1px.
     */
    private val checkedStrokeWidth: Float
    private val cardElevation: Float
    private val uncheckedStrokeWidth: Float
    private val uncheckedColor: Int
    private val checkedColor: Int

    private val qualityTextView: TextView
    private val sizeTextView: TextView
    private val radioButton: MaterialRadioButton
    private val cardView: MaterialCardView
    private val iconView: ImageView
    private val secondaryIconView: ImageView
    private var isChecked: Boolean = false
    /**
     * Elevation shows only when this is true and the item is checked.
     */
    private val enableElevation: Boolean

    init {
        inflate(context, R.layout.view_select_quality_item, this)

        // Values are fetched by position in the SelectQualityView styleable array, so reordering
        // its attributes changes what each numeric index returns.
        val attrs = context.obtainStyledAttributes(rawAttrs, R.styleable.SelectQualityView)

        // Defaults when unset: 1px for both stroke widths, no elevation, emerald green when
        // checked and gray when unchecked.
        checkedStrokeWidth = attrs.getDimension(6, 1f)
        uncheckedStrokeWidth = attrs.getDimension(8, 1f)
        cardElevation = attrs.getDimension(0, 0f)
        checkedColor =
            attrs.getColor(
                3,
                ContextCompat.getColor(context, R.color.emerald_green),
            )
        uncheckedColor =
            attrs.getColor(
                4,
                ContextCompat.getColor(context, R.color.gray_500),
            )

        qualityTextView = findViewById(R.id.quality_text_view)
        sizeTextView = findViewById(R.id.size_text_view)
        radioButton = findViewById(R.id.radio_button)
        cardView = findViewById(R.id.card_view)
        iconView = findViewById(R.id.icon_view)
        secondaryIconView = findViewById(R.id.secondary_icon_view)

        val quality = attrs.getString(7)
        val size = attrs.getString(5)
        isChecked = attrs.getBoolean(1, false)
        enableElevation = attrs.getBoolean(2, false)

        radioButton.isChecked = isChecked
        qualityTextView.text = quality
        sizeTextView.text = size
        // updateStyle below swaps this for the unchecked width when the item starts unchecked.
        cardView.setStrokeWidth(checkedStrokeWidth.toInt())

        updateStyle()

        // Every attribute is read before this, because the TypedArray must not be used after
        // recycle.
        attrs.recycle()

        invalidate()
    }

    /**
     * Both branches set the same stroke, text, radio and icon properties, so toggling leaves no
     * stale color or width behind.
     */
    fun updateStyle() {
        if (isChecked) {
            cardView.setStrokeColor(checkedColor)
            // outlineSpotShadowColor exists only from API 28, so older devices keep their default
            // shadow color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cardView.outlineSpotShadowColor = checkedColor
            }

            qualityTextView.setTextColor(checkedColor)
            sizeTextView.setTextColor(checkedColor)
            radioButton.isChecked = isChecked
            cardView.setStrokeWidth(checkedStrokeWidth.toInt())
            secondaryIconView.setColorFilter(checkedColor, PorterDuff.Mode.SRC_IN)
            iconView.setColorFilter(checkedColor, PorterDuff.Mode.SRC_IN)
        } else {
            cardView.setStrokeColor(uncheckedColor)
            qualityTextView.setTextColor(uncheckedColor)
            sizeTextView.setTextColor(uncheckedColor)
            radioButton.isChecked = isChecked
            cardView.setStrokeWidth(uncheckedStrokeWidth.toInt())
            secondaryIconView.setColorFilter(uncheckedColor, PorterDuff.Mode.SRC_IN)
            iconView.setColorFilter(uncheckedColor, PorterDuff.Mode.SRC_IN)
        }
        // With enableElevation true and cardElevation 4px, a checked card gets 4px and an
        // unchecked one 0, while enableElevation false always gives 0.
        cardView.cardElevation = if (enableElevation && isChecked) cardElevation else 0f
    }

    /**
     * Selection should change through this method, so the radio button and card styling stay in
     * step with isChecked.
     */
    fun setCheckedItem(newIsChecked: Boolean) {
        isChecked = newIsChecked
        updateStyle()
        invalidate()
    }

    fun setQualityText(quality: CharSequence?) {
        qualityTextView.text = quality
        invalidate()
    }

    fun setSizeText(size: CharSequence?) {
        sizeTextView.text = size
        invalidate()
    }
}
