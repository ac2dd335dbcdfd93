/*
 * Starts the email intent built by UiUtils.emailIntent from the helper's activity;
 * FeedbackClickListener runs it through UiUtils.runSafely after rating prompts are turned off.
 */
package app.auth.signin;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lib.shared.android.common.utils.UiUtils;

public final class OpenFeedbackEmail extends Lambda<Unit> implements Function0<Unit> {
    public final RatingHelper helper;

    @Override
    public Unit invoke() {
        Activity activity = helper.activity;
        activity.startActivity(UiUtils.emailIntent(activity, ""));
        return Unit.INSTANCE;
    }

    public OpenFeedbackEmail(RatingHelper helper) {
        super(0);
        this.helper = helper;
    }
}
