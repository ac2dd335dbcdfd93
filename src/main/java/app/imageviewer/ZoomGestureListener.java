/*
 * Reacts to taps on the photo view. A double tap toggles between unscaled and 3x zoom, centred on
 * the tap point, and a confirmed single tap closes the viewer through the host activity.
 */
package app.imageviewer;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Handles 2 user interactions:
 * <ol>
 *   <li>detects double tap on image, triggering zoom in/out.</li>
 *   <li>detects single tap & confirm, triggering image viewer close</li>
 * </ol>
 */
public final class ZoomGestureListener implements GestureDetector.OnDoubleTapListener {

  public final ImageViewerFragment owner;

  public ZoomGestureListener(ImageViewerFragment owner, float defaultScale, float zoomScale) {
    this.owner = owner;
  }

  @Override
  public final boolean onDoubleTap(MotionEvent event) {
    // Any scale above 1, such as 1.5 after a pinch, animates back to 1; at 1 or below, the view
    // zooms to 3 around the tap.
    if (owner.binding.photoView.getScale() > 1.0F) {
      PhotoView photoView = owner.binding.photoView;
      photoView.setScale(1.0F, event.getX(), event.getY(), true);
    } else {
      PhotoView photoView = owner.binding.photoView;
      photoView.setScale(3.0F, event.getX(), event.getY(), true);
    }
    return true;
  }

  @Override
  public final boolean onDoubleTapEvent(MotionEvent e) {
    return false;
  }

  @Override
  public final boolean onSingleTapConfirmed(MotionEvent event) {
    ImageViewerFragment.hostActivityOf(owner).closeViewer();
    return true;
  }
}
