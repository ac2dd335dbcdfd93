/*
 * Handles taps on the view-mode button. After a debounce check, it runs the supplied event
 * function. If that returns Boolean TRUE, it refreshes the button icon and pushes the mode now in
 * the settings to every page fragment of the main activity's pager.
 */
package app.account.importer;

import android.view.View;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

import app.download.AppSettings;
import app.download.SharedState;
import app.main.history.CategoryPagerAdapter;
import app.main.history.HistoryFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModeClickListener implements View.OnClickListener {
    public ViewModeClickListener(Function0 setViewModeEvent, ViewModeButton viewModeButton) {
        this.viewModeEvent = setViewModeEvent;
        this.viewModeButton = viewModeButton;
    }

    public final Function0 viewModeEvent;
    public final ViewModeButton viewModeButton;

    @Override
    public final void onClick(View it) {
        long now = System.currentTimeMillis();
        // clicks within 500 ms of the previous one are ignored
        boolean tooSoon = now - SharedState.lastTimestamp < 500;
        // The time is stored even for rejected clicks, so a steady run of quick taps stays
        // ignored. For example, with taps at 1000, 1400 and 1800 ms, both later taps come 400 ms
        // after the stored time and are dropped. The field is static and shared, so other code
        // writing it affects this check.
        SharedState.lastTimestamp = now;
        // The result is compared with TRUE, so null or any other value counts as no change and
        // nothing is refreshed.
        if (!tooSoon && Intrinsics.areEqual(viewModeEvent.invoke(), Boolean.TRUE)) {
            viewModeButton.updateIcon();
            MainActivity mainActivity = viewModeButton.activity;
            CategoryPagerAdapter pagerAdapter = mainActivity.pagerAdapter;
            if (pagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw null;
            }
            int itemCount = pagerAdapter.getItemCount();
            // Visits indices 0 to itemCount - 1. With zero pages nothing is updated, and a page
            // that has no fragment yet is skipped.
            if (itemCount > 0) {
                int index = 0;
                while (true) {
                    int n = index + 1;
                    HistoryFragment fragment = mainActivity.getPageFragment(index);
                    if (fragment != null) {
                        fragment.setRecyclerViewMode(AppSettings.INSTANCE.getRecyclerViewMode());
                    }
                    if (n >= itemCount) {
                        break;
                    }
                    index = n;
                }
            }
        }
    }
}
