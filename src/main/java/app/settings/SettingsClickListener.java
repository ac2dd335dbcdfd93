package app.settings;

import android.view.View;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public SettingsClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
    @Override
    public final void onClick(View it) {
        SettingsActivity this$0 = this.activity;
        SettingsActivity.Companion companion = SettingsActivity.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Opens the display dialog and hands it RefreshDisplayAction, which rewrites the display
        // summary text afterwards.
        companion.showDisplayDialog(this$0, new RefreshDisplayAction(this$0));
    }
}
