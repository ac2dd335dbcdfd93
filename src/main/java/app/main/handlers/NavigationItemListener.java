/*
 * Maps drawer menu ids to actions. Rating reuses RateAppClickListener, and categories go through
 * the activity's openCategories. Settings, album management, all pictures and about each start
 * their own activity with an explicit intent. Each id is tested by a separate if rather than
 * else-if. An id that matches no branch still closes the drawer and is reported as handled.
 */
package app.main.handlers;

import com.google.android.material.navigation.NavigationView;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

/**
 * Opens what the chosen drawer entry names, then closes the drawer.
 */
public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationItemListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public boolean onNavigationItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == com.garlenia.tuchuang.R.id.nav_rate) {
            // A null view is passed because RateAppClickListener's onClick never reads its
            // argument.
            new RateAppClickListener(activity).onClick(null);
        }
        if (item.getItemId() == com.garlenia.tuchuang.R.id.nav_category) {
            activity.openCategories();
        }
        if (item.getItemId() == com.garlenia.tuchuang.R.id.nav_settings) {
            activity.startActivity(new android.content.Intent(activity, com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity.class));
        }
        // The account's albums, and all its pictures (the pictures screen under the title "all").
        if (item.getItemId() == com.garlenia.tuchuang.R.id.nav_manage_albums) {
            activity.startActivity(new android.content.Intent(activity,
                    com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity.class));
        }
        if (item.getItemId() == com.garlenia.tuchuang.R.id.nav_all_images) {
            activity.startActivity(new android.content.Intent(activity,
                    com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageActivity.class)
                    .putExtra("APPBAR_TITLE", activity.getString(com.garlenia.tuchuang.R.string.all)));
        }
        if (item.getItemId() == com.garlenia.tuchuang.R.id.nav_about) {
            activity.startActivity(new android.content.Intent(activity,
                    com.garlenia.tuchuang.architecture.activity.about.AboutActivity.class));
        }
        // The drawer closes after any startActivity call has been made, whichever item was chosen.
        activity.getBinding().drawer.closeDrawers();
        // Returning true marks the selection as handled for every id, including ones no branch
        // matched.
        return true;
    }

}
