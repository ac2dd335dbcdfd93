package app.imageviewer;

import app.ui.ViewerCallback;

/**
 * Holds the fragment for ViewerCallback and adds no behaviour of its own.
 */
public final class ImageActionCallback implements ViewerCallback {

  public final ImageViewerFragment owner;

  public ImageActionCallback(ImageViewerFragment owner) {
    this.owner = owner;
  }
}
