/*
 * Holds three views supplied by the caller and reports the CardView as the root, so the
 * ConstraintLayout is kept only as a field and is not returned by getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardContainerBinding implements ViewBinding {
    public final CardView cardView;
    public final ImageView imageView;
    public final ConstraintLayout container;
    public CardContainerBinding(CardView cardView, ImageView imageView, ConstraintLayout container) {
        this.cardView = cardView;
        this.imageView = imageView;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return cardView;
    }
}
