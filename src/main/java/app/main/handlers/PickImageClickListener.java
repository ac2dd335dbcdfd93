package app.main.handlers;

import android.view.View;

import app.download.SharedState;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

/**
 * Starts picking an image with a PickImagesAction for this activity. It shares the 500 ms
 * debounce with the sign-in and sign-out buttons.
 */
public final class PickImageClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PickImageClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        // ignore a click that follows the previous one within 500 ms
        boolean recent = now - SharedState.lastClickTime < 500;
        SharedState.lastClickTime = now;
        if (recent) return;
        c.g.a.c.w.AppHelpers.runOrToast(activity, null, null, new PickImagesAction(activity), 6, null);
    }


}
