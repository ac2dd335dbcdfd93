/*
 * Runs once a full clean-up is confirmed. It starts CleanUpTempFilesCoroutine with true through
 * the activity's IO launcher, whereas CleanOptionsAction passes false for its first option.
 */
package app.settings;

import app.activity.tasks.BaseActivity;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;


public final class CleanAllConfirmAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SettingsActivity activity;
    public CleanAllConfirmAction(SettingsActivity settingsActivity) {
        super(0);
        this.activity = settingsActivity;
    }
    @Override
    public Object invoke() {
        BaseActivity.launchIOWithProcessing(activity, null, null, new CleanUpTempFilesCoroutine(true, activity, null), 3, null);
        return kotlin.Unit.INSTANCE;
    }
}
