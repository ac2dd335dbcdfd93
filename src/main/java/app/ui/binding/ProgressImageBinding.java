/*
 * Inflates progress_image and holds its FrameLayout root, its circular progress indicator and an
 * image view taken from the retry ID; neither child is checked for presence.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.garlenia.tuchuang.R;

public final class ProgressImageBinding {

    public final FrameLayout root;
    public final CircularProgressIndicator progressIndicator;
    public final ImageView image;

    public ProgressImageBinding(FrameLayout root, CircularProgressIndicator progressIndicator, ImageView imageView) {
        this.root = root;
        this.progressIndicator = progressIndicator;
        this.image = imageView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /** Inflates progress_image, attached to parent only when asked. */
    public static ProgressImageBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new view itself and lets parent supply its
        // layout params; adding it afterwards keeps view pointing at the inflated root, not the
        // parent, which the cast and lookups below rely on.
        View view = layoutInflater.inflate(R.layout.progress_image, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ProgressImageBinding((FrameLayout) view, view.findViewById(R.id.progressBar),
                view.findViewById(R.id.retry));
    }
}
