/*
 * Inflates the video details dialog layout without a parent and looks up its views once, keeping
 * them in public final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrito.mediaplayer.R;

/** The details dialog of VideoDialogs (R.layout.dialog_video_info). */
public final class AllVideosBinding implements ViewBinding {
    public final CardView rootCard;
    public final TextView tvName;
    public final TextView tvSize;
    public final ConstraintLayout layoutResolution;
    public final TextView tvResolution;
    public final TextView tvDuration;
    public final TextView tvDate;
    public final TextView tvPath;

    /**
     * The root must be a CardView or the cast throws ClassCastException; findViewById returns null
     * for an id absent from the layout, and these fields keep that null without any check.
     */
    private AllVideosBinding(View root) {
        rootCard = (CardView) root;
        tvName = root.findViewById(R.id.tvName);
        tvSize = root.findViewById(R.id.tvSize);
        layoutResolution = root.findViewById(R.id.layoutResolution);
        tvResolution = root.findViewById(R.id.tvResolution);
        tvDuration = root.findViewById(R.id.tvDuration);
        tvDate = root.findViewById(R.id.tvDate);
        tvPath = root.findViewById(R.id.tvPath);
    }

    /**
     * With a null parent the root's layout_ attributes have nothing to resolve against, so sizing
     * is left to whatever container the view is later added to.
     */
    public static AllVideosBinding inflate(LayoutInflater inflater) {
        return new AllVideosBinding(inflater.inflate(R.layout.dialog_video_info, null, false));
    }

    @Override
    public View getRoot() {
        return rootCard;
    }
}
