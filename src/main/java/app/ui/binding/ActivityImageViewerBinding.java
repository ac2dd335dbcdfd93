package app.ui.binding;

import android.view.LayoutInflater;

import com.garlenia.tuchuang.R;

/** The image viewer's binding under the name its pages use; the views are {@link ImageViewerBinding}'s. */
public final class ActivityImageViewerBinding extends ImageViewerBinding {
    private ActivityImageViewerBinding(android.view.View view) {
        super(view);
    }

    public static ActivityImageViewerBinding inflate(LayoutInflater inflater) {
        return new ActivityImageViewerBinding(inflater.inflate(R.layout.activity_image_viewer, null, false));
    }
}
