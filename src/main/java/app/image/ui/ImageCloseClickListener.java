/*
 * A click listener that closes the image viewer by finishing the ImageViewerActivity it holds; it
 * ignores the clicked view.
 */
package app.image.ui;

import android.view.View;

import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;

public final class ImageCloseClickListener implements View.OnClickListener {
    public final ImageViewerActivity activity;

    public ImageCloseClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
