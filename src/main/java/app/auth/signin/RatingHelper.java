package app.auth.signin;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.garlenia.tuchuang.R;

import app.download.AppSettings;
import app.ui.binding.RatingBinding;
import lib.shared.android.common.utils.UiUtils;

/**
 * Holds the activity used by the rating dialogs and their buttons.
 */
public final class RatingHelper {
    public final Activity activity;

    public RatingHelper(Activity activity) {
        this.activity = activity;
    }

    /** Finished upload runs before the rating prompt shows. */
    public static final int PROMPT_AFTER = 5;

    /**
     * Counts a finished upload run, unless the prompt was turned off; the count reaching
     * PROMPT_AFTER shows the rating prompt.
     */
    public final void uploadComplete() {
        int count = AppSettings.INSTANCE.getUploadCompleteCount();
        if (count >= 0) {
            AppSettings.INSTANCE.setUploadComplete(count + 1);
            if (count + 1 >= PROMPT_AFTER) {
                showRatingPrompt();
            }
        }
    }

    /** A rating bar to answer, later (the counter goes back 3) or skip (no more prompts). */
    public final void showRatingPrompt() {
        RatingBinding rating = RatingBinding.inflate(activity.getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.rating_prompt);
        builder.setView(rating.root);
        UiUtils.positiveButton(builder, null, new RatingPromptLambda(rating, this), 1, null);
        builder.setNeutralButton(R.string.later, RatingLaterClickListener.INSTANCE);
        builder.setNegativeButton(R.string.skip, new RatingSkipClickListener(this));
        builder.setCancelable(false);
        builder.show();
    }

    public final void disableRatingPrompt() {
        // Pins the upload counter to the lowest possible int.
        AppSettings.INSTANCE.setUploadComplete(Integer.MIN_VALUE);
    }
}
