/*
 * On any click, shows the activity's sign-in dialog. Unlike the sign-in and sign-out listeners, it
 * applies no 500 ms debounce.
 */
package app.main.handlers;

import android.view.View;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

public final class RefreshSignInClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RefreshSignInClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.getAccountDialogs().showSignInDialog();
    }


}
