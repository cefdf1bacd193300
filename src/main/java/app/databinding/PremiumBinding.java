/*
 * Wraps views of the premium screen that the caller has already found. The constructor only stores
 * the references it is given and does no lookup or null check, so a field is null exactly when
 * null was passed for it. getRoot returns the ConstraintLayout passed as rootView, which is the
 * view a host shows.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the premium screen that PremiumFragment looks up, under the names its
 * PremiumClickListener uses: the weekly, monthly and yearly rows with their name, price and check
 * mark, the continue (buy) button and the selected price.
 */
public final class PremiumBinding implements ViewBinding {
    /**
     * Public here, and getRoot returns it typed only as View.
     */
    public final ConstraintLayout rootView;
    public final TextView backButton;
    public final AppCompatButton btnContinue;
    public final AppCompatImageView primaryButton;
    /**
     * There is one check-mark image per plan. Each pairs with the layout, name and price fields of
     * the same period, for example imgDoneWeekly with layoutWeekly, txtWeekly and txtWeeklyPrice.
     */
    public final AppCompatImageView imgDoneMonthly;
    public final AppCompatImageView imgDoneWeekly;
    public final AppCompatImageView imgDoneYearly;
    public final LinearLayout layoutMonthly;
    public final LinearLayout layoutWeekly;
    public final LinearLayout layoutYearly;
    public final TextView txtMonthly;
    public final TextView txtMonthlyPrice;
    public final TextView txtWeekly;
    public final TextView txtWeeklyPrice;
    public final TextView txtYearlyPrice;
    public final TextView txtYearly;
    public final TextView txtSelectedPrice;
    public final TextView termsButton;

    /**
     * Arguments follow field order. Several neighbours share a type: three check-mark images in a
     * row, and three layouts in a row. Swapping two of them still compiles and silently binds the
     * wrong view.
     */
    public PremiumBinding(ConstraintLayout rootView, TextView backButton, AppCompatButton btnContinue, AppCompatImageView primaryButton, AppCompatImageView imgDoneMonthly, AppCompatImageView imgDoneWeekly, AppCompatImageView imgDoneYearly, LinearLayout layoutMonthly, LinearLayout layoutWeekly, LinearLayout layoutYearly, TextView txtMonthly, TextView txtMonthlyPrice, TextView txtWeekly, TextView txtWeeklyPrice, TextView txtYearlyPrice, TextView txtYearly, TextView txtSelectedPrice, TextView termsButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.btnContinue = btnContinue;
        this.primaryButton = primaryButton;
        this.imgDoneMonthly = imgDoneMonthly;
        this.imgDoneWeekly = imgDoneWeekly;
        this.imgDoneYearly = imgDoneYearly;
        this.layoutMonthly = layoutMonthly;
        this.layoutWeekly = layoutWeekly;
        this.layoutYearly = layoutYearly;
        this.txtMonthly = txtMonthly;
        this.txtMonthlyPrice = txtMonthlyPrice;
        this.txtWeekly = txtWeekly;
        this.txtWeeklyPrice = txtWeeklyPrice;
        this.txtYearlyPrice = txtYearlyPrice;
        this.txtYearly = txtYearly;
        this.txtSelectedPrice = txtSelectedPrice;
        this.termsButton = termsButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
