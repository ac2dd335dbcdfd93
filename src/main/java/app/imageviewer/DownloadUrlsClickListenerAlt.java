package app.imageviewer;

import android.view.View;

import app.activity.tasks.ImageFunctionActivity;

/**
 * Triggers {@link ImageFunctionActivity#copyLinks(String...)} for currently displayed image.
 */
public final class DownloadUrlsClickListenerAlt implements View.OnClickListener {

  public final ImageViewerFragment owner;

  public DownloadUrlsClickListenerAlt(ImageViewerFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    // Same action as DownloadUrlsClickListener; only the current URL is copied, read when the
    // click happens.
    ImageFunctionActivity activity = owner.getParentActivity();
    activity.copyLinks(owner.model.url);
  }
}
