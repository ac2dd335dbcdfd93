package app.settings;

import app.ui.binding.AppBarCoordinatorBinding;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import l.q.c.j_2;

public final class RefreshDisplayAction extends l.q.c.k_2 implements l.q.b.a {
    public final SettingsActivity activity;
    public RefreshDisplayAction(SettingsActivity settingsActivity) {
        super(0);
        this.activity = settingsActivity;
    }
    @Override
    public Object e() {
        SettingsActivity settingsActivity = this.activity;
        AppBarCoordinatorBinding appBarCoordinatorBinding = settingsActivity.binding;
        if (appBarCoordinatorBinding != null) {
            SettingsActivity.Companion companion = SettingsActivity.Companion;
            // Rewrites the display summary from the current settings, then confirms with a
            // snackbar.
            appBarCoordinatorBinding.content.displayText.setText(companion.displaySummary(settingsActivity));
            this.activity.showCompletedSnackbar();
            return l.k_2.a;
        }
        // If binding is still null, no text is updated and the call ends in an exception.
        j_2.l("binding");
        throw null;
    }
}
