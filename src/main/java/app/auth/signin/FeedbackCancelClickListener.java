/*
 * Turns off further rating prompts when the user declines to send feedback after a rating below
 * the maximum.
 */
package app.auth.signin;

import android.content.DialogInterface;

public final class FeedbackCancelClickListener implements DialogInterface.OnClickListener {
    public final RatingHelper helper;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        helper.disableRatingPrompt();
    }

    public FeedbackCancelClickListener(RatingHelper helper) {
        this.helper = helper;
    }
}
