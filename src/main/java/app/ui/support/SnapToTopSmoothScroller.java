/*
 * Smooth scroller that stops vertical lists with the target item at the top, not the nearest edge;
 * horizontal snapping keeps the default.
 */
package app.ui.support;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SnapToTopSmoothScroller extends LinearSmoothScroller {

    public SnapToTopSmoothScroller(Context context) {
        super(context);
    }

    // 固定回傳 -1
    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
