/*
 * Inflates the confirm dialog layout and keeps its message text and two image buttons as final
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.galrito.mediaplayer.R;

/**
 * The yes/no dialog of VideoDialogs (R.layout.dialog_video_confirm); its callers imported it as
 * recent.dao.ConfirmBinding, the name of the recent-videos DAO.
 */
public final class ConfirmBinding implements ViewBinding {
    public final CardView rootCard;
    public final TextView tvMessage;
    public final ImageFilterView btnCancel;
    public final ImageFilterView btnConfirm;

    /**
     * As with the details dialog, a root that is not a CardView throws, and a missing id leaves
     * its field null with no error here.
     */
    private ConfirmBinding(View root) {
        rootCard = (CardView) root;
        tvMessage = root.findViewById(R.id.tvMessage);
        btnCancel = root.findViewById(R.id.btnCancel);
        btnConfirm = root.findViewById(R.id.btnConfirm);
    }

    /**
     * The parent is null and nothing is attached; whoever shows the dialog must add getRoot() to
     * it.
     */
    public static ConfirmBinding inflate(LayoutInflater inflater) {
        return new ConfirmBinding(inflater.inflate(R.layout.dialog_video_confirm, null, false));
    }

    @Override
    public View getRoot() {
        return rootCard;
    }
}
