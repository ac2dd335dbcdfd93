/*
 * Dismiss handler that finishes the manage activity. Closing the dialog by any means, a button,
 * back or an outside tap, also leaves the screen.
 */
package app.manage.album;

import android.content.DialogInterface;

import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final ManageActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.finish();
    }

    public FinishOnDismissListener(ManageActivity activity) {
        this.activity = activity;
    }
}
