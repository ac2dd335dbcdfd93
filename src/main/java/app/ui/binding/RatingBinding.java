package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RatingBar;

/**
 * Holds a RatingBar inside its LinearLayout root, set once at construction.
 */
public final class RatingBinding {

    public final LinearLayout root;
    public final RatingBar ratingBar;

    public RatingBinding(LinearLayout root, RatingBar ratingBar) {
        this.root = root;
        this.ratingBar = ratingBar;
    }
}
