/*
 * A click listener that closes the settings screen by finishing the SettingsActivity it holds; it
 * ignores the clicked view.
 */
package app.settings;

import android.view.View;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;


public final class SettingsCloseListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsCloseListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
