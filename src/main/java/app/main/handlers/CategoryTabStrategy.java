/*
 * Gives each tab its title. The category at the tab's position in the activity's pager adapter is
 * turned into display text by AppHelpers.categoryName.
 */
package app.main.handlers;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

/**
 * Names each tab after the category of its page.
 */
public final class CategoryTabStrategy implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final MainActivity activity;

    public CategoryTabStrategy(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        // The position indexes the adapter's categories list directly, so the tabs and pages must
        // come from that same list.
        tab.setText(c.g.a.c.w.AppHelpers.categoryName(activity.pagerAdapter.categories.get(position)));
    }

}
