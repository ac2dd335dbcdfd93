/*
 * Runs when the announcement dialog closes. It refreshes the icon pulse, which usually stops
 * because the version was just stored. For the startup popup, it also runs the update check that
 * the constructor skipped.
 */
package app.auth.signin;

import android.content.DialogInterface;

import app.download.InAppUpdatesHelper;

public final class AnnouncementDismissListener implements DialogInterface.OnDismissListener {
    public final AnnouncementDialog dialog;
    public final boolean fromPopup;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        dialog.updateEyeCatchingIcon();
        if (fromPopup) {
            InAppUpdatesHelper.Companion.get().checkForUpdate(dialog.activity);
        }
    }

    public AnnouncementDismissListener(AnnouncementDialog dialog, boolean fromPopup) {
        this.dialog = dialog;
        this.fromPopup = fromPopup;
    }
}
