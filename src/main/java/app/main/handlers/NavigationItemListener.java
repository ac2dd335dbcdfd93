package app.main.handlers;

import com.google.android.material.navigation.NavigationView;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

/**
 * Only keeps the activity. No interface method is overridden here.
 */
public final class NavigationItemListener implements NavigationView.a {
    public final MainActivity activity;

    public NavigationItemListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

}
