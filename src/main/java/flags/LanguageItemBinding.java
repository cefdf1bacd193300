/*
 * Holds the five views of one language row; nothing here looks them up or checks them. The
 * constructor maps each argument to a field of a different name: root to preferences, layout to
 * queueKey, flagView to separator, selectedView to queue and titleView to cachedValue. getRoot()
 * returns the same view as `preferences`.
 */
package flags;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one language row (item_playlist_choice): the row itself, the highlighted
 * frame, the flag, the selected mark and the language name. MultiTypeListAdapter binds it by hand.
 */
public final class LanguageItemBinding implements ViewBinding {
    /** The row, which takes the click. */
    @NonNull
    public final ConstraintLayout preferences;
    /** The frame that gets the selected background. */
    @NonNull
    public final ConstraintLayout queueKey;
    /** The flag. */
    @NonNull
    public final ImageView separator;
    /** The selected mark. */
    @NonNull
    public final ImageView queue;
    /** The language name. */
    @NonNull
    public final TextView cachedValue;

    /**
     * The caller must pass views taken from this row, in the order row, frame, flag, mark, name.
     * The two ConstraintLayouts and the two ImageViews share types, so a swapped pair still
     * compiles.
     */
    public LanguageItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout layout,
            @NonNull ImageView flagView, @NonNull ImageView selectedView, @NonNull TextView titleView) {
        this.preferences = root;
        this.queueKey = layout;
        this.separator = flagView;
        this.queue = selectedView;
        this.cachedValue = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return preferences;
    }
}
