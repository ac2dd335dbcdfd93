/*
 * Opens the announcement when the icon is tapped, passing false so dismissing it skips the update
 * check.
 */
package app.auth.signin;

import android.view.View;

public final class EyeIconClickListener implements View.OnClickListener {
    public final AnnouncementDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.showAnnouncement(false);
    }

    public EyeIconClickListener(AnnouncementDialog dialog) {
        this.dialog = dialog;
    }
}
