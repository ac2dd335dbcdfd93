package app.auth.signin;

import android.content.DialogInterface;

import lib.shared.android.common.utils.UiUtils;

/**
 * Positive button of the five-star dialog: stops the rating prompt and opens the store listing.
 */
public final class RateAppClickListener implements DialogInterface.OnClickListener {
    public final RatingHelper helper;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Disabled before opening, so the prompt stays off even if neither link opens.
        helper.disableRatingPrompt();
        // Fall back to the web store page when no market app can open the link
        if (!UiUtils.openUrl(helper.activity, "market://details?id=" + helper.activity.getPackageName())) {
            UiUtils.openUrl(helper.activity, "https://play.google.com/store/apps/details?id=" + helper.activity.getPackageName());
        }
    }

    public RateAppClickListener(RatingHelper helper) {
        this.helper = helper;
    }
}
