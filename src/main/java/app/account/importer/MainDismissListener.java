/*
 * Asks the main activity to check storage permissions whenever its dialog is dismissed, so the
 * check follows the dialog closing however it was closed.
 */
package app.account.importer;

import android.content.DialogInterface;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public MainDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final MainActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.checkStoragePermissions();
    }
}
