package app.imageviewer;

import android.view.View;

import app.activity.tasks.ImageFunctionActivity;

/**
 * Triggers {@link ImageFunctionActivity#downloadLinks(String...)} for currently displayed image.
 */
public final class OpenUrlsClickListenerAlt implements View.OnClickListener {

  public final ImageViewerFragment owner;

  public OpenUrlsClickListenerAlt(ImageViewerFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    // Same action as OpenUrlsClickListener; the URL is read at click time, so it follows model
    // changes.
    ImageFunctionActivity activity = owner.getParentActivity();
    activity.downloadLinks(owner.model.url);
  }
}
