package app.main.handlers;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

/**
 * Only keeps the activity. No interface method is overridden here.
 */
public final class MainActivityHolder implements c.g.a.c.c0.e.b {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity mainActivity) {
        activity = mainActivity;
    }

}
