/*
 * Opens a single-choice dialog for the UI theme, marks the saved night mode as selected, and
 * passes the choice to ThemeChoiceLambda. It uses the same 500 ms click debounce on
 * SharedState.lastTimestamp as SortOrderClickListener.
 */
package app.settings;

import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import app.download.AppSettings;
import app.download.SharedState;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public ThemeClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = activity;
        long currentTimeMillis = System.currentTimeMillis();
        // ignores clicks within 500 ms of the previous one
        boolean tooSoon = currentTimeMillis - SharedState.lastTimestamp < 500;
        SharedState.lastTimestamp = currentTimeMillis;
        if (!tooSoon) {
            String title = settingsActivity.getString(R.string.ui_theme);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.ui_theme)");
            // On API level Q and above, a fourth follow-system entry is added; positions 0 to 2
            // mean light, dark and battery-based on both list sizes.
            String[] modes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new String[]{settingsActivity.getString(R.string.mode_night_light_mode), settingsActivity.getString(R.string.mode_night_dark_mode), settingsActivity.getString(R.string.mode_night_auto_battery), settingsActivity.getString(R.string.mode_night_follow_system)} : new String[]{settingsActivity.getString(R.string.mode_night_light_mode), settingsActivity.getString(R.string.mode_night_dark_mode), settingsActivity.getString(R.string.mode_night_auto_battery)};
            // selectedIndex turns the stored mode into a list position; for example,
            // MODE_NIGHT_YES gives 1, the dark entry.
            c.g.a.c.w.AppHelpers.singleChoiceDialog(settingsActivity, title, modes, selectedIndex(AppSettings.INSTANCE.getUiMode()), false, new ThemeChoiceLambda(settingsActivity), 16, null).show();
        }
    }

    // maps the stored night mode to its position in the choice list
    private static int selectedIndex(int mode) {
        // The positions returned here must match the order of the modes array in onClick.
        if (mode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            return 3;
        }
        if (mode == AppCompatDelegate.MODE_NIGHT_YES) {
            return 1;
        }
        if (mode == AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY) {
            return 2;
        }
        // Any other mode, including MODE_NIGHT_NO and unrecognised values, falls back to 0, the
        // light entry.
        return 0;
    }
}
