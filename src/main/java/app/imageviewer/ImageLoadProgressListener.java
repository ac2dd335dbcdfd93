/*
 * Mirrors image download progress on the host activity's progress bar. Each update sets the bar's
 * max to the expected length and its progress to the bytes read. Once any bytes have arrived, the
 * bar is first shown and switched from indeterminate to determinate.
 */
package app.imageviewer;

import android.view.View;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;
import app.glide.progress.ProgressDispatcher.ProgressListener;
import app.util.UiUtils;

/**
 * Shows the loading progress of the image in the activity's {@link LinearProgressIndicator},
 * making it visible as soon as bytes start loading.
 */
public final class ImageLoadProgressListener implements ProgressListener {

  public final ImageViewerFragment owner;

  public ImageLoadProgressListener(ImageViewerFragment owner) {
    this.owner = owner;
  }

  @Override
  public final float getProgressStep() {
    return 1.0F;
  }

  @Override
  public final void onProgress(long bytesRead, long expectedLength) {
    ImageViewerActivity viewerActivity = ImageViewerFragment.hostActivityOf(owner);
    if (bytesRead > 0L) {
      viewerActivity.binding.progressBar.setVisibility(View.VISIBLE);
      LinearProgressIndicator progressBar = viewerActivity.binding.progressBar;
      UiUtils.updateIndeterminate(progressBar, false);
    }
    // Both longs are cast to int, so 2,000,000 of 5,000,000 bytes fills 40 percent of the bar.
    viewerActivity.binding.progressBar.setMax((int) expectedLength);
    viewerActivity.binding.progressBar.setProgress((int) bytesRead);
  }
}
