/*
 * Holds the owning fragment as a ViewerCallback and declares no methods beyond its constructor.
 */
package app.imageviewer;

import app.ui.ViewerCallback;

public final class MatrixChangeListener implements ViewerCallback {

  public final ImageViewerFragment owner;

  public MatrixChangeListener(ImageViewerFragment owner) {
    this.owner = owner;
  }
}
