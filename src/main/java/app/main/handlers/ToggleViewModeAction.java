/*
 * Flips the list display mode of the history fragment found by the activity. A stored mode of 0
 * becomes 1, and any other value becomes 0.
 */
package app.main.handlers;

import app.download.AppSettings;
import app.main.history.HistoryFragment;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

public final class ToggleViewModeAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MainActivity activity;

    @Override
    public Object invoke() {
        HistoryFragment history = MainActivity.findHistoryFragment(activity, 0, 1);
        // Without a fragment, nothing changes and null is returned in place of
        // setRecyclerViewMode's result.
        if (history == null) return null;
        return history.setRecyclerViewMode(AppSettings.INSTANCE.getRecyclerViewMode() == 0 ? 1 : 0);
    }

    public ToggleViewModeAction(MainActivity mainActivity) {
        super(0);
        activity = mainActivity;
    }


}
