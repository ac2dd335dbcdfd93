/*
 * Turns off rating prompts, then opens the feedback email through UiUtils.runSafely, so the
 * setting is stored before the email launch is attempted.
 */
package app.auth.signin;

import android.content.DialogInterface;

import lib.shared.android.common.utils.UiUtils;

public final class FeedbackClickListener implements DialogInterface.OnClickListener {
    public final RatingHelper helper;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        helper.disableRatingPrompt();
        UiUtils.runSafely(helper.activity, null, null, new OpenFeedbackEmail(helper), 6, null);
    }

    public FeedbackClickListener(RatingHelper helper) {
        this.helper = helper;
    }
}
