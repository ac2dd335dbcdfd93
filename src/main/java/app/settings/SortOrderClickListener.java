/*
 * Opens a single-choice dialog for history sorting with four entries: name and date, each with an
 * up and a down arrow. The choice is handled by SortingLambda, and clicks are debounced through
 * SharedState.lastTimestamp.
 */
package app.settings;

import android.view.View;

import app.download.SharedState;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SortOrderClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public SortOrderClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = activity;
        long currentTimeMillis = System.currentTimeMillis();
        // ignores clicks within 500 ms of the previous one
        boolean tooSoon = currentTimeMillis - SharedState.lastTimestamp < 500;
        // The timestamp is updated even for ignored clicks, so rapid taps keep being ignored until
        // 500 ms pass with no click. ThemeClickListener shares this field, so a click on either
        // delays the other.
        SharedState.lastTimestamp = currentTimeMillis;
        if (!tooSoon) {
            String title = settingsActivity.getString(R.string.sorting_history);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.sorting_history)");
            // In the argument where ThemeClickListener passes the selected index, this passes a
            // fixed 3, so the fourth entry, date with the down arrow, starts marked.
            c.g.a.c.w.AppHelpers.singleChoiceDialog(settingsActivity, title,
                    new String[]{Intrinsics.stringPlus(settingsActivity.getString(R.string.name), " \u2b06"),
                    Intrinsics.stringPlus(settingsActivity.getString(R.string.name), " \u2b07"),
                    Intrinsics.stringPlus(settingsActivity.getString(R.string.date), " \u2b06"),
                    Intrinsics.stringPlus(settingsActivity.getString(R.string.date), " \u2b07")}, 3, false, new SortingLambda(settingsActivity), 16, null).show();
        }
    }
}
