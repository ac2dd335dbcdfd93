package app.settings;

import app.ui.binding.AppBarCoordinatorBinding;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import l.q.c.j_2;

public final class RefreshCacheSizeAction extends l.q.c.k_2 implements l.q.b.a {
    public final SettingsActivity activity;
    public RefreshCacheSizeAction(SettingsActivity settingsActivity) {
        super(0);
        this.activity = settingsActivity;
    }
    @Override
    public Object e() {
        SettingsActivity settingsActivity = this.activity;
        AppBarCoordinatorBinding appBarCoordinatorBinding = settingsActivity.binding;
        if (appBarCoordinatorBinding != null) {
            SettingsActivity.Companion companion = SettingsActivity.Companion;
            // The field is editText, but the text written there is the copy format summary.
            appBarCoordinatorBinding.content.editText.setText(companion.copyFormatSummary(settingsActivity));
            this.activity.showCompletedSnackbar();
            return l.k_2.a;
        }
        // If binding is still null, no text is updated and the call ends in an exception.
        j_2.l("binding");
        throw null;
    }
}
