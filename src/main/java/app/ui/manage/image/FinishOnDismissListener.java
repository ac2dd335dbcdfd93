/*
 * Closes the image-management activity when the dialog it is attached to is dismissed, whether by
 * a button, a back press or code.
 */
package app.ui.manage.image;

import android.content.DialogInterface;

import com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageActivity;

public final class FinishOnDismissListener
        implements DialogInterface.OnDismissListener {
    public final ManageImageActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }

    public FinishOnDismissListener(ManageImageActivity manageImageActivity) {
        this.activity = manageImageActivity;
    }
}
