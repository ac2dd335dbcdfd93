/*
 * Closes the image viewer on any click by asking the owning fragment for its host activity and
 * calling closeViewer on it; the clicked view is ignored.
 */
package app.imageviewer;

import android.view.View;

import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;

/**
 * Triggers {@link ImageViewerActivity#closeViewer()}.
 */
public final class CloseViewerClickListener implements View.OnClickListener {

  public final ImageViewerFragment owner;

  public CloseViewerClickListener(ImageViewerFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.getParentActivity().closeViewer();
  }
}
