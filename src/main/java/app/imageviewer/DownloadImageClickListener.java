/*
 * Downloads the image the viewer shows, passing the model's current URL, read at click time, as
 * the single link to the host activity's downloadLinks.
 */
package app.imageviewer;

import android.view.View;

import app.activity.tasks.ImageFunctionActivity;

/**
 * Triggers {@link ImageFunctionActivity#downloadLinks(String...)} for currently displayed image.
 */
public final class DownloadImageClickListener implements View.OnClickListener {

  public final ImageViewerFragment owner;

  public DownloadImageClickListener(ImageViewerFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    ImageFunctionActivity activity = owner.getParentActivity();
    activity.downloadLinks(owner.model.url);
  }
}
