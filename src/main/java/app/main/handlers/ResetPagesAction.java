/*
 * Resets the activity's state, then flags the fragment of each pager page for refresh, then reruns
 * the current page's search with an empty query.
 */
package app.main.handlers;

import app.main.history.HistoryFragment;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

public final class ResetPagesAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MainActivity activity;

    @Override
    public Object invoke() {
        activity.resetState();
        int count = activity.pagerAdapter.getItemCount();
        // A do-while body runs at least once, so this guard keeps getPageFragment from being asked
        // for index 0 of an empty pager.
        if (count > 0) {
            int i = 0;
            do {
                int n = i;
                i++;
                HistoryFragment fragment = activity.getPageFragment(n);
                // A null fragment is skipped without being flagged.
                if (fragment != null) fragment.needsRefresh = true;
            } while (i < count);
        }
        HistoryFragment fragment = activity.getPageFragment(activity.getCurrentPage());
        if (fragment != null) {
            // The empty query runs only on the current page; other pages just keep the flag.
            fragment.search("");
        }
        return kotlin.Unit.INSTANCE;
    }

    public ResetPagesAction(MainActivity mainActivity) {
        super(0);
        activity = mainActivity;
    }


}
