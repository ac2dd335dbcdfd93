/*
 * Opens this app's store listing through the market scheme first. If openLink reports failure, it
 * retries with the equivalent web address.
 */
package app.main.handlers;

import android.view.View;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

public final class RateAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateAppClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        // The package name comes from the running activity, so both links point at whichever
        // package is installed.
        boolean open = c.g.a.c.w.AppHelpers.openLink(activity, "market://details?id=" + activity.getPackageName());
        if (!open)
            c.g.a.c.w.AppHelpers.openLink(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }


}
