/*
 * Handles the rating prompt's positive button by opening a follow-up dialog: a rating equal to the
 * bar's max asks to rate the app, and any other rating offers email feedback. Neither dialog is
 * cancelable, and every button in them turns off further rating prompts.
 */
package app.auth.signin;

import androidx.appcompat.app.AlertDialog;

import com.garlenia.tuchuang.R;

import app.ui.binding.RatingBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RatingPromptLambda extends Lambda<Unit> implements Function0<Unit> {
    public final RatingBinding ratingView;
    public final RatingHelper helper;

    @Override
    public Unit invoke() {
        // The cast drops fractions, so with a max of 5 a rating of 4.5 becomes 4 and takes the
        // feedback branch.
        if ((int) ratingView.ratingBar.getRating() == ratingView.ratingBar.getMax()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(helper.activity);
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.rating_alert_result_5);
            // Rate it tries the store app link first and falls back to the web store page.
            builder.setPositiveButton(R.string.rate_it, new RateAppClickListener(helper));
            builder.setNegativeButton(R.string.no, new RatingNoClickListener(helper));
            builder.setCancelable(false);
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(helper.activity);
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.rating_alert_result_1_4);
            builder.setPositiveButton(R.string.feedback, new FeedbackClickListener(helper));
            builder.setNegativeButton(R.string.no, new FeedbackCancelClickListener(helper));
            builder.setCancelable(false);
            builder.show();
        }
        return Unit.INSTANCE;
    }

    public RatingPromptLambda(RatingBinding ratingView, RatingHelper helper) {
        super(0);
        this.ratingView = ratingView;
        this.helper = helper;
    }
}
