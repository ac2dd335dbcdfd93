package app.settings;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// The settings steps under the names the row listeners create them by: each hands over to the
// action that does the work.

/** A pick from a settings list, handed to the action that does the work. */
class ChoiceStep extends Lambda implements Function1 {
    private final Function1 action;

    ChoiceStep(Function1 action) {
        super(1);
        this.action = action;
    }

    @Override
    public Object invoke(Object index) {
        return action.invoke(index);
    }
}

/** The backup/restore pick: PickPathAction. */
final class BackupRestoreChoiceLambda extends ChoiceStep {
    BackupRestoreChoiceLambda(SettingsActivity activity) {
        super(new PickPathAction(activity));
    }
}

/** The clean-up pick: CleanOptionsAction. */
final class CleanUpChoiceLambda extends ChoiceStep {
    CleanUpChoiceLambda(SettingsActivity activity) {
        super(new CleanOptionsAction(activity));
    }
}

/** The schedule pick: ClearCacheAction. */
final class ScheduleChoiceLambda extends ChoiceStep {
    ScheduleChoiceLambda(SettingsActivity activity) {
        super(new ClearCacheAction(activity));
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
