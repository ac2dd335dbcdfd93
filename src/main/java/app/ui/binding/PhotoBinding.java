package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoBinding {

    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final ImageView imageView;
    public final PhotoView photoView;
    public final TextView textView;

    /**
     * Arguments run root, container, text, photo view, image view, the reverse of how imageView
     * and textView are declared.
     */
    public PhotoBinding(ConstraintLayout root, ConstraintLayout container, TextView textView, PhotoView photoView, ImageView imageView) {
        this.root = root;
        this.container = container;
        this.textView = textView;
        this.photoView = photoView;
        this.imageView = imageView;
    }
}
