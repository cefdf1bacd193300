/*
 * Holds the link dialog's views. The CardView is both a field and the root that getRoot returns,
 * so the card itself is the dialog's content view.
 */
package binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of the link input dialog that HomeClickListener builds.
 */
public final class UrlInputBinding implements ViewBinding {
    public final CardView cardView;
    public final ImageFilterView btnCancel;
    public final ImageFilterView btnPlay;
    /**
     * The editable text field of the dialog, a TextInputEditText.
     */
    public final TextInputEditText etUrl;

    public UrlInputBinding(CardView cardView, ImageFilterView btnCancel, ImageFilterView btnPlay, TextInputEditText etUrl) {
        this.cardView = cardView;
        this.btnCancel = btnCancel;
        this.btnPlay = btnPlay;
        this.etUrl = etUrl;
    }

    @Override
    public View getRoot() {
        return cardView;
    }
}
