/*
 * Turns off rating prompts when "skip" is picked, setting the counter negative so uploadComplete
 * stops counting.
 */
package app.auth.signin;

import android.content.DialogInterface;

public final class RatingSkipClickListener implements DialogInterface.OnClickListener {
    public final RatingHelper helper;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        helper.disableRatingPrompt();
    }

    public RatingSkipClickListener(RatingHelper helper) {
        this.helper = helper;
    }
}
