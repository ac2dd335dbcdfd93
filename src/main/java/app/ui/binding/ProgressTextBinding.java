/*
 * Holds a constraint-rooted view with a text view and a circular progress indicator; the
 * constructor takes the text view before the indicator and stores both as given.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressTextBinding {

    public final ConstraintLayout root;
    public final CircularProgressIndicator progressIndicator;
    public final TextView textView;

    public ProgressTextBinding(ConstraintLayout root, TextView textView, CircularProgressIndicator progressIndicator) {
        this.root = root;
        this.textView = textView;
        this.progressIndicator = progressIndicator;
    }
}
