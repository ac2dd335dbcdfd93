package app.ui.binding;

import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Binds a FrameLayout screen with an app bar, a recycler section, a coordinator and an extended
 * floating action button.
 */
public final class FrameCoordinatorBinding {

    public final FrameLayout root;
    public final AppBarBinding appBar;
    public final CoordinatorLayout coordinator;
    public final ExtendedFloatingActionButton fab;
    public final RecyclerBinding recycler;

    /**
     * Argument order differs from field order: recycler comes before coordinator and the button.
     */
    public FrameCoordinatorBinding(FrameLayout root, AppBarBinding appBar, RecyclerBinding recycler, CoordinatorLayout coordinator, ExtendedFloatingActionButton floatingActionButton) {
        this.root = root;
        this.appBar = appBar;
        this.recycler = recycler;
        this.coordinator = coordinator;
        this.fab = floatingActionButton;
    }
}
