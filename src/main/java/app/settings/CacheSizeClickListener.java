/*
 * Opens the settings dialog for the image cache size, offering four sizes with the current one
 * preselected, and passes the choice on to CacheSizeChoiceAction. Clicks are debounced through the
 * static SharedState.lastTimestamp rather than through a field of this listener.
 */
package app.settings;

import android.view.View;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import app.download.AppSettings;
import app.download.SharedState;

import c.g.a.c.w.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class CacheSizeClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public CacheSizeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Ignore clicks that follow the previous one within 500 ms
        long clickTime = System.currentTimeMillis();
        boolean isDoubleClick = clickTime - SharedState.lastTimestamp < 500;
        // The timestamp is stored even for a rejected click, so taps arriving 400 ms apart keep
        // every one after the first ignored.
        SharedState.lastTimestamp = clickTime;
        if (isDoubleClick) {
            return;
        }
        String title = activity.getString(R.string.cache_size);

        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.cache_size)");
        String[] options = {"100 MB", "250 MB", "500 MB", "1 GB",};
        long currentVal = AppSettings.INSTANCE.getImageCacheSize();

        // Preselect the option that matches the current cache size
        int current = 0;
        // Sizes are decimal bytes: 100 MB is 100,000,000 and 1 GB is 1,000,000,000.
        if (currentVal == 100_000_000L) {
            current = 0;
        } else if (currentVal == 250_000_000L) {
            current = 1;
        } else if (currentVal == 500_000_000L) {
            current = 2;
        } else if (currentVal == 1_000_000_000L) {
            current = 3;
        } else {
            // Any other stored size, such as 300,000,000, preselects the 250 MB entry.
            current = 1;
        }
        AppHelpers.singleChoiceDialog(activity, title, options, current, false, new CacheSizeChoiceAction(activity), 16, null).show();
    }
}
