/*
 * Keeps the static SnackbarHolder.current in step with Snackbar events, so the field holds
 * whichever bar last reported being shown.
 */
package app.ui.support;

import com.google.android.material.snackbar.Snackbar;

// 記錄目前顯示中的 Snackbar, 消失時清除
public final class SnackbarCallback
        extends Snackbar.Callback {

    @Override
    public void onDismissed(Snackbar transientBottomBar, int event) {
        // Any dismissal sets the field to null, whichever bar it comes from.
        SnackbarHolder.current = null;
    }


    @Override
    public void onShown(Snackbar transientBottomBar) {
        SnackbarHolder.current = transientBottomBar;
    }
}
