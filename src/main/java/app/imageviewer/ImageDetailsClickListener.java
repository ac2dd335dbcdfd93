package app.imageviewer;

import android.view.View;

/**
 * Shows the details of the current link and local file.
 */
public final class ImageDetailsClickListener implements View.OnClickListener {

  public final ImageViewerFragment owner;

  public ImageDetailsClickListener(ImageViewerFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    // Unlike LocalFileDetailsClickListener, this includes the link alongside the local file.
    owner.getParentActivity().showDetails(owner.model.url, owner.localFile);
  }
}
