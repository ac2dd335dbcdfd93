package app.settings;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// The settings steps under the names the row listeners create them by: each hands over to the
// action that does the work.

/** The backup/restore pick: PickPathAction. */
final class BackupRestoreChoiceLambda extends Lambda implements Function1 {
    private final PickPathAction action;

    BackupRestoreChoiceLambda(SettingsActivity activity) {
        super(1);
        action = new PickPathAction(activity);
    }

    @Override
    public Object invoke(Object index) {
        return action.invoke(index);
    }
}

/** The clean-up pick: CleanOptionsAction. */
final class CleanUpChoiceLambda extends Lambda implements Function1 {
    private final CleanOptionsAction action;

    CleanUpChoiceLambda(SettingsActivity activity) {
        super(1);
        action = new CleanOptionsAction(activity);
    }

    @Override
    public Object invoke(Object index) {
        return action.invoke(index);
    }
}

/** The schedule pick: ClearCacheAction. */
final class ScheduleChoiceLambda extends Lambda implements Function1 {
    private final ClearCacheAction action;

    ScheduleChoiceLambda(SettingsActivity activity) {
        super(1);
        action = new ClearCacheAction(activity);
    }

    @Override
    public Object invoke(Object index) {
        return action.invoke(index);
    }
}

/** After a copy format is picked: RefreshCacheSizeAction refreshes the summary. */
final class SettingsClickAction extends Lambda implements Function0 {
    private final RefreshCacheSizeAction action;

    SettingsClickAction(SettingsActivity activity) {
        super(0);
        action = new RefreshCacheSizeAction(activity);
    }

    @Override
    public Object invoke() {
        return action.invoke();
    }
}
