// Stand-in for PhotoView (com.github.chrisbanes:PhotoView 2.x), which is not served here:
// the listener PhotoView calls whenever its display matrix changes.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    /**
     * @param rect the drawable's bounds as now shown on screen
     */
    void onMatrixChanged(RectF rect);
}
