/*
 * Inflates the rating layout without a parent, casts its root to LinearLayout and holds that root
 * together with the rating_bar RatingBar, which is not checked for presence.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RatingBar;

public final class RatingBinding {

    public final LinearLayout root;
    public final RatingBar ratingBar;

    public RatingBinding(LinearLayout root, RatingBar ratingBar) {
        this.root = root;
        this.ratingBar = ratingBar;
    }

    /** Inflates the rating prompt's layout with no parent and binds it. */
    public static RatingBinding inflate(android.view.LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(com.garlenia.tuchuang.R.layout.rating, null, false);
        return new RatingBinding(root, root.findViewById(com.garlenia.tuchuang.R.id.rating_bar));
    }
}
