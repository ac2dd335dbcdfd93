package app.settings;

import app.activity.tasks.BaseActivity;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import java.util.Objects;

public final class CleanAllConfirmAction extends l.q.c.k_2 implements l.q.b.a {
    public final SettingsActivity activity;
    public CleanAllConfirmAction(SettingsActivity settingsActivity) {
        super(0);
        this.activity = settingsActivity;
    }
    @Override
    public Object e() {
        SettingsActivity settingsActivity = this.activity;
        SettingsActivity.Companion companion = SettingsActivity.Companion;
        Objects.requireNonNull(settingsActivity);
        // true asks the coroutine to clean everything. It runs only after the confirmation dialog
        // in CleanOptionsAction.
        BaseActivity.launchIOWithProcessing$default(settingsActivity, null, null, new CleanUpTempFilesCoroutine(true, settingsActivity, null), 3, null);
        return l.k_2.a;
    }
}
