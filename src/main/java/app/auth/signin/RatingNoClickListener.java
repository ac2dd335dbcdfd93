/*
 * Turns off rating prompts when the user declines to rate the app after giving the maximum rating.
 */
package app.auth.signin;

import android.content.DialogInterface;

public final class RatingNoClickListener implements DialogInterface.OnClickListener {
    public final RatingHelper helper;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        helper.disableRatingPrompt();
    }

    public RatingNoClickListener(RatingHelper helper) {
        this.helper = helper;
    }
}
