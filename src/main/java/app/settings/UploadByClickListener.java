package app.settings;

import android.view.View;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;


public final class UploadByClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public UploadByClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
    @Override
    public final void onClick(View it) {
        SettingsActivity.Companion companion = SettingsActivity.Companion;
        // Opens the upload-by picker and hands it RefreshUploadByAction, which rewrites the display
        // summary text afterwards.
        companion.showUploadByPicker(activity, new RefreshUploadByAction(activity));
    }
}
