/*
 * Maps a chosen list position to an image cache size in bytes, saves it, then refreshes the
 * cache-size summary and shows a completion snackbar. Positions 0 to 3 give 100 MB, 250 MB, 500 MB
 * and 1 GB in decimal units.
 */
package app.settings;

import app.download.AppSettings;
import app.ui.binding.AppBarCoordinatorBinding;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CacheSizeChoiceAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SettingsActivity activity;
    public CacheSizeChoiceAction(SettingsActivity settingsActivity) {
        super(1);
        this.activity = settingsActivity;
    }
    @Override
    public Object invoke(Object it) {
        switch (((Number) it).intValue()) {
            case 0:
                AppSettings.INSTANCE.setImageCacheSize(100000000L);
                break;
            case 1:
                AppSettings.INSTANCE.setImageCacheSize(250000000L);
                break;
            case 2:
                AppSettings.INSTANCE.setImageCacheSize(500000000L);
                break;
            case 3:
                AppSettings.INSTANCE.setImageCacheSize(1000000000L);
                break;
        }
        // This runs for every position, so a position outside 0 to 3 leaves the size unchanged but
        // still refreshes the summary.
        SettingsActivity settingsActivity = this.activity;
        AppBarCoordinatorBinding appBarCoordinatorBinding = settingsActivity.binding;
        if (appBarCoordinatorBinding != null) {
            appBarCoordinatorBinding.content.cacheSizeSummary.setText(settingsActivity.cacheSizeText());
            this.activity.showCompletedSnackbar();
            return kotlin.Unit.INSTANCE;
        }
        // Reached only when the activity's binding was never set; the call throws, so the throw
        // null after it never runs.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
