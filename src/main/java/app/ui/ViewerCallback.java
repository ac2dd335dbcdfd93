package app.ui;

import android.graphics.RectF;

import com.github.chrisbanes.photoview.OnMatrixChangedListener;

/** A viewer page's PhotoView matrix listener; by default a matrix change does nothing. */
public interface ViewerCallback extends OnMatrixChangedListener {
    @Override
    default void onMatrixChanged(RectF rect) {
    }
}
