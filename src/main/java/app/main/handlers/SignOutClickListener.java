/*
 * Handles the account button. When AppSettings reports that a token can be refreshed, it shows the
 * sign-in dialog; otherwise it asks for confirmation before signing out. Only the confirmation
 * path is debounced, through the click time in SharedState that other buttons also use. The OK
 * button carries a SignOutLambda bound to the same account dialogs.
 */
package app.main.handlers;

import android.view.View;

import app.activity.tasks.BaseActivity;
import app.auth.signin.AccountDialogs;
import app.auth.signin.SignOutLambda;
import app.download.AppSettings;
import app.download.SharedState;
import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

public final class SignOutClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SignOutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean canRefresh = AppSettings.INSTANCE.canRefreshToken();
        AccountDialogs dialogs = activity.getAccountDialogs();
        // The refresh branch skips the debounce entirely and never updates lastClickTime.
        if (canRefresh) dialogs.showSignInDialog();
        else {
            BaseActivity base = dialogs.activity;
            long now = System.currentTimeMillis();
            // ignore a click that follows the previous one within 500 ms
            boolean recent = now - SharedState.lastClickTime < 500;
            // The stamp is written before the check, so a rejected click still restarts the 500 ms
            // window.
            SharedState.lastClickTime = now;
            if (recent) return;
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(base);
            builder.setTitle(R.string.sign_out);
            builder.setMessage(R.string.sign_out_hint);
            c.g.a.c.w.AppHelpers.okButton(builder, null, new SignOutLambda(dialogs), 1, null);
            c.g.a.c.w.AppHelpers.cancelButton(builder, null, null, 3, null);
            builder.show();
        }
    }
}
