package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds a circular progress indicator and an image under one FrameLayout; the references are final
 * and set only here.
 */
public final class ProgressImageBinding {

    public final FrameLayout root;
    public final CircularProgressIndicator progressIndicator;
    public final ImageView image;

    public ProgressImageBinding(FrameLayout root, CircularProgressIndicator progressIndicator, ImageView imageView) {
        this.root = root;
        this.progressIndicator = progressIndicator;
        this.image = imageView;
    }
}
