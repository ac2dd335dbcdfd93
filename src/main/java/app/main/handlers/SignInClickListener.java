/*
 * On click, launches SignInActivity with the ACTION_AUTH action through the account dialogs'
 * authLauncher, so the outcome returns as an activity result. Clicks are debounced through a click
 * time shared with other buttons.
 */
package app.main.handlers;

import android.content.Intent;
import android.view.View;

import app.auth.signin.AccountDialogs;
import app.download.SharedState;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import com.garlenia.tuchuang.architecture.activity.webView.SignInActivity;

public final class SignInClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SignInClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        AccountDialogs dialogs = activity.getAccountDialogs();
        long now = System.currentTimeMillis();
        // ignore a click that follows the previous one within 500 ms
        boolean recent = now - SharedState.lastClickTime < 500;
        // The time is stored even for an ignored click, so clicks every 300 ms keep extending the
        // block and none gets through. A click on another button that uses SharedState within 500
        // ms also blocks this one.
        SharedState.lastClickTime = now;
        if (recent) return;
        androidx.activity.result.ActivityResultLauncher<Intent> launcher = dialogs.authLauncher;
        Intent intent = new Intent(dialogs.activity, SignInActivity.class);
        intent.setAction("ACTION_AUTH");
        launcher.launch(intent, null);
    }
}
