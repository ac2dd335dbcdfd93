package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Coordinator screen like the content variant, but its content part is a ContentListBinding with a
 * swipe-refresh list.
 */
public final class ListCoordinatorBinding {

    public final CoordinatorLayout root;
    public final AppBarBinding appBar;
    public final CoordinatorLayout coordinator;
    public final ContentListBinding content;

    public ListCoordinatorBinding(CoordinatorLayout root, AppBarBinding appBar, ContentListBinding content, CoordinatorLayout coordinatorLayout) {
        this.root = root;
        this.appBar = appBar;
        this.coordinator = coordinatorLayout;
        this.content = content;
    }
}
