/*
 * Plain holder that groups a coordinator-rooted screen's root, app bar binding, settings content
 * binding and coordinator. Nothing here looks views up, so the caller must pass views already
 * found.
 */
package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Coordinator screen whose content field holds the settings screen's SettingsContentBinding.
 */
public final class AppBarCoordinatorBinding {

    public final CoordinatorLayout root;
    public final AppBarBinding appBar;
    public final SettingsContentBinding content;
    public final CoordinatorLayout coordinator;

    public AppBarCoordinatorBinding(CoordinatorLayout root, AppBarBinding appBar, SettingsContentBinding content, CoordinatorLayout coordinatorLayout) {
        this.root = root;
        this.appBar = appBar;
        this.content = content;
        this.coordinator = coordinatorLayout;
    }
}
