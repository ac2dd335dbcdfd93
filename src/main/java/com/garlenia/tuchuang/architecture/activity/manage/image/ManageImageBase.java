package com.garlenia.tuchuang.architecture.activity.manage.image;

import android.view.View;

import app.activity.tasks.ImageFunctionActivity;

/**
 * The image list screen's base: the snackbar's container and anchor under the names the screen
 * gives them (the anchor may be null: no anchor).
 */
public abstract class ManageImageBase extends ImageFunctionActivity {
    public abstract View getOverlayRoot();

    public abstract View getRootView();

    @Override
    public View getSnackbarAnchorView() {
        return getOverlayRoot();
    }

    @Override
    public View getSnackbarContainer() {
        return getRootView();
    }
}
