package app.imageviewer;

import android.view.View;

import app.activity.tasks.ImageFunctionActivity;

/**
 * Triggers {@link ImageFunctionActivity#downloadLinks(String...)} for currently displayed image.
 */
public final class DownloadUploadedImageClickListener implements View.OnClickListener {

  public final ImageViewerFragment owner;

  public DownloadUploadedImageClickListener(ImageViewerFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    // Same action as DownloadImageClickListener; the URL is read at click time, so it follows model
    // changes.
    ImageFunctionActivity activity = owner.getParentActivity();
    activity.downloadLinks(owner.model.url);
  }
}
