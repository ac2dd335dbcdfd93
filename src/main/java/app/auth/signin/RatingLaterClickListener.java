/*
 * Handles "later" on the rating prompt by lowering the stored completion count by 3, so 5 becomes
 * 2; it holds no state, so one INSTANCE serves all.
 */
package app.auth.signin;

import android.content.DialogInterface;

import app.download.AppSettings;

public final class RatingLaterClickListener implements DialogInterface.OnClickListener {
    public static final RatingLaterClickListener INSTANCE = new RatingLaterClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppSettings settings = AppSettings.INSTANCE;
        settings.setUploadComplete(settings.getUploadComplete() - 3);
    }
}
