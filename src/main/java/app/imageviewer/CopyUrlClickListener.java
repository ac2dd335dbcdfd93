/*
 * Copies the URL of the image the viewer shows, passing it as the only argument to the host
 * activity's copyLinks; the URL is read from the model at click time.
 */
package app.imageviewer;

import android.view.View;

import app.activity.tasks.ImageFunctionActivity;

/**
 * Triggers {@link ImageFunctionActivity#copyLinks(String...)} for currently displayed image.
 */
public final class CopyUrlClickListener implements View.OnClickListener {

  public final ImageViewerFragment owner;

  public CopyUrlClickListener(ImageViewerFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    ImageFunctionActivity activity = owner.getParentActivity();
    activity.copyLinks(owner.model.url);
  }
}
