/*
 * Inflates the name input dialog's card and looks up its title, message, name field and two
 * buttons once. It keeps them as final references for callers to read and wire. getRoot returns
 * the card, which is the view set as the dialog's content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.galrito.mediaplayer.R;
import com.google.android.material.textfield.TextInputEditText;

/** The name input dialog of VideoDialogs (R.layout.dialog_video_input). */
public final class ShimmerBindings implements ViewBinding {
    public final CardView rootCard;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final TextInputEditText etName;
    public final ImageFilterView btnCancel;
    public final ImageFilterView btnConfirm;

    private ShimmerBindings(View root) {
        // The layout's root must be a CardView, or the cast throws. findViewById returns null for
        // an id the layout lacks, which leaves that field null.
        rootCard = (CardView) root;
        tvTitle = root.findViewById(R.id.tvTitle);
        tvMessage = root.findViewById(R.id.tvMessage);
        etName = root.findViewById(R.id.etName);
        btnCancel = root.findViewById(R.id.btnCancel);
        btnConfirm = root.findViewById(R.id.btnConfirm);
    }

    public static ShimmerBindings inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout parameters from, so the
        // card's own layout_ attributes are ignored and the view is not attached anywhere.
        return new ShimmerBindings(inflater.inflate(R.layout.dialog_video_input, null, false));
    }

    @Override
    public View getRoot() {
        return rootCard;
    }
}
