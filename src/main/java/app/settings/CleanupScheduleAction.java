/*
 * Applies a chosen cache clean-up interval. It saves the interval as a number of days, schedules
 * cleaning through CacheCleaner or cancels it in WorkManager, then refreshes the schedule summary
 * and shows a completion snackbar.
 */
package app.settings;

import app.cleancache.CacheCleaner;
import app.download.AppSettings;
import app.ui.binding.AppBarCoordinatorBinding;
import app.ui.support.AppHolder;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class CleanupScheduleAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SettingsActivity activity;
    public CleanupScheduleAction(SettingsActivity settingsActivity) {
        super(1);
        this.activity = settingsActivity;
    }
    @Override
    public Object invoke(Object it) {
        switch (((Number) it).intValue()) {
            case 0:
                // cancels the scheduled "CleanCache" work
                AppSettings.INSTANCE.setCleanupSchedule(0);
                // Only checks that the cleaner singleton exists, throwing NullPointerException if
                // not; the cancel itself goes to WorkManager directly.
                Objects.requireNonNull(CacheCleaner.Companion.getInstance());
                androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(AppHolder.getContext());
                workManager.cancelUniqueWork("CleanCache");
                break;
            case 1:
                // Positions 1 to 5 map to 1, 3, 7, 14 and 30 days. The same number is saved and
                // passed to scheduleCleanCache, so position 2 saves 3 and schedules with 3L.
                AppSettings.INSTANCE.setCleanupSchedule(1);
                CacheCleaner.Companion.getInstance().scheduleCleanCache(1L);
                break;
            case 2:
                AppSettings.INSTANCE.setCleanupSchedule(3);
                CacheCleaner.Companion.getInstance().scheduleCleanCache(3L);
                break;
            case 3:
                AppSettings.INSTANCE.setCleanupSchedule(7);
                CacheCleaner.Companion.getInstance().scheduleCleanCache(7L);
                break;
            case 4:
                AppSettings.INSTANCE.setCleanupSchedule(14);
                CacheCleaner.Companion.getInstance().scheduleCleanCache(14L);
                break;
            case 5:
                AppSettings.INSTANCE.setCleanupSchedule(30);
                CacheCleaner.Companion.getInstance().scheduleCleanCache(30L);
                break;
        }
        // This runs for every position, including ones outside 0 to 5 that changed nothing; if the
        // binding is missing the method throws instead.
        AppBarCoordinatorBinding appBarCoordinatorBinding = activity.binding;
        if (appBarCoordinatorBinding != null) {
            appBarCoordinatorBinding.content.scheduleSummary.setText(activity.cleanupScheduleText());
            this.activity.showCompletedSnackbar();
            return kotlin.Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
