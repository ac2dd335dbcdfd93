package app.auth.signin;

import android.app.Activity;

import app.download.AppSettings;

/**
 * Holds the activity used by the rating dialogs and their buttons.
 */
public final class RatingHelper {
    public final Activity activity;

    public RatingHelper(Activity activity) {
        this.activity = activity;
    }

    /** Counts a finished upload run, unless the prompt was turned off. */
    public final void uploadComplete() {
        int count = AppSettings.INSTANCE.getUploadCompleteCount();
        if (count >= 0) {
            AppSettings.INSTANCE.setUploadComplete(count + 1);
        }
    }

    public final void disableRatingPrompt() {
        // Pins the upload counter to the lowest possible int.
        AppSettings.INSTANCE.setUploadComplete(Integer.MIN_VALUE);
    }
}
