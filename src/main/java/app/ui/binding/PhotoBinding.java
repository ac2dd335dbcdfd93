/*
 * Inflates the photo layout and holds its root, container, text view, PhotoView and image view,
 * all found by findViewById without presence checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlenia.tuchuang.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoBinding {

    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final ImageView imageView;
    public final PhotoView photoView;
    public final TextView textView;

    public PhotoBinding(ConstraintLayout root, ConstraintLayout container, TextView textView, PhotoView photoView, ImageView imageView) {
        this.root = root;
        this.container = container;
        this.textView = textView;
        this.photoView = photoView;
        this.imageView = imageView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates layout photo (one viewer page). */
    public static PhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater.inflate returns the parent rather than the new
        // page, so the page is taken back as the parent's last child, where it was appended; with
        // false, inflate returns the page itself.
        View view = inflater.inflate(R.layout.photo, parent, attachToParent);
        if (attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return new PhotoBinding((ConstraintLayout) view, view.findViewById(R.id.container),
                view.findViewById(R.id.text_view), view.findViewById(R.id.photo_view), view.findViewById(R.id.image_view));
    }
}
