/*
 * Closes the image-management activity on any dismissal of its dialog; it behaves the same as
 * FinishOnDismissListener.
 */
package app.ui.manage.image;

import android.content.DialogInterface;

import com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageActivity;

public final class FinishOnErrorDismissListener
        implements DialogInterface.OnDismissListener {
    public final ManageImageActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }

    public FinishOnErrorDismissListener(ManageImageActivity manageImageActivity) {
        this.activity = manageImageActivity;
    }
}
