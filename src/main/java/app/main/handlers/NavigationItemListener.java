package app.main.handlers;

import com.google.android.material.navigation.NavigationView;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

/**
 * Only keeps the activity. No interface method is overridden here.
 */
public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationItemListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public boolean onNavigationItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == com.garlenia.tuchuang.R.id.nav_rate) {
            new RateAppClickListener(activity).onClick(null);
        }
        if (item.getItemId() == com.garlenia.tuchuang.R.id.nav_category) {
            activity.openCategories();
        }
        if (item.getItemId() == com.garlenia.tuchuang.R.id.nav_settings) {
            activity.startActivity(new android.content.Intent(activity, com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity.class));
        }
        activity.getBinding().drawer.closeDrawers();
        return true;
    }

}
