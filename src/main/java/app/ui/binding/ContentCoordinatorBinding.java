/*
 * Holds a coordinator-rooted screen's views: the root, an app bar binding, a DialogButtonsBinding
 * as its content and the coordinator, stored as the constructor receives them with no null checks.
 */
package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ContentCoordinatorBinding {

    public final CoordinatorLayout root;
    public final AppBarBinding appBar;
    public final DialogButtonsBinding content;
    public final CoordinatorLayout coordinator;

    public ContentCoordinatorBinding(CoordinatorLayout root, AppBarBinding appBar, DialogButtonsBinding dialogButtonsBinding, CoordinatorLayout coordinatorLayout) {
        this.root = root;
        this.appBar = appBar;
        this.content = dialogButtonsBinding;
        this.coordinator = coordinatorLayout;
    }
}
