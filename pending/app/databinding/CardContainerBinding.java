package app.databinding;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds three views supplied by the caller. Nothing here checks them for null.
 */
public final class CardContainerBinding implements f0.a_2 {
    public final CardView cardView;
    public final ImageView imageView;
    public final ConstraintLayout container;
    public CardContainerBinding(CardView cardView, ImageView imageView, ConstraintLayout container) {
        this.cardView = cardView;
        this.imageView = imageView;
        this.container = container;
    }
}
