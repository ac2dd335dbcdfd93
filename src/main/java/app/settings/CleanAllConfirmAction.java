package app.settings;

import app.activity.tasks.BaseActivity;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import java.util.Objects;

public final class CleanAllConfirmAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SettingsActivity activity;
    public CleanAllConfirmAction(SettingsActivity settingsActivity) {
        super(0);
        this.activity = settingsActivity;
    }
    @Override
    public Object invoke() {
        SettingsActivity settingsActivity = this.activity;
        Objects.requireNonNull(settingsActivity);
        // true asks the coroutine to clean everything. It runs only after the confirmation dialog
        // in CleanOptionsAction.
        BaseActivity.launchIOWithProcessing(settingsActivity, null, null, new CleanUpTempFilesCoroutine(true, settingsActivity, null), 3, null);
        return kotlin.Unit.INSTANCE;
    }
}
