/*
 * Inflates a player layout and binds its image and player views, throwing a NullPointerException
 * that names the first required child not found. The root is cast to ConstraintLayout and becomes
 * getRoot's result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView imageView;
    public final PlayerView playerView;
    public PlayerViewBinding(ConstraintLayout rootView, AppCompatImageView imageView, PlayerView playerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.playerView = playerView;
    }

    public static PlayerViewBinding inflate(LayoutInflater inflater, ViewGroup root) {
        // The parent supplies layout parameters but the view is not attached, since attachToRoot
        // is false, so the returned view is not yet added to root.
        View view = inflater.inflate(2131558716, root, false);
        int id = 2131361989;
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131361989);
        if (imageView != null) {
            // id is updated before each lookup so that the error path names whichever child was
            // missing first; if the image is found but the player view is not, the message names
            // 2131362966.
            id = 2131362966;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, 2131362966);
            if (playerView != null) {
                return new PlayerViewBinding((ConstraintLayout) view, imageView, playerView);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
