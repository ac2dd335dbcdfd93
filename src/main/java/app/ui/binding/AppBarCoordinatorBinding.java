package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Coordinator screen whose content field holds a CategoryAdapter instead of a view binding.
 */
public final class AppBarCoordinatorBinding {

    public final CoordinatorLayout root;
    public final AppBarBinding appBar;
    public final CategoryAdapter content;
    public final CoordinatorLayout coordinator;

    public AppBarCoordinatorBinding(CoordinatorLayout root, AppBarBinding appBar, CategoryAdapter categoryAdapter, CoordinatorLayout coordinatorLayout) {
        this.root = root;
        this.appBar = appBar;
        this.content = categoryAdapter;
        this.coordinator = coordinatorLayout;
    }
}
