package app.main.handlers;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

/**
 * Only keeps the activity. No interface method is overridden here.
 */
public final class MainActivityHolder implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        tab.setText(c.g.a.c.w.AppHelpers.categoryName(activity.pagerAdapter.categories.get(position)));
    }

}
