package app.imageviewer;

import android.view.View;

/**
 * Shows the details of the current local file, without a link.
 */
public final class LocalFileDetailsClickListener implements View.OnClickListener {

  public final ImageViewerFragment owner;

  public LocalFileDetailsClickListener(ImageViewerFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    // Passes an empty link, so the details show only the local file.
    owner.getParentActivity().showDetails("", owner.localFile);
  }
}
