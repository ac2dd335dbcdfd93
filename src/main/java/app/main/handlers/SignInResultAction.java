/*
 * Reacts to the sign-in screen's result. RESULT_OK opens the account dialogs' upload-by dialog.
 * Any other code, including a cancellation, shows the sign_in_unfinished string as a toast. The
 * toast uses the activity held by the account dialogs.
 */
package app.main.handlers;

import android.app.Activity;

import app.auth.signin.AccountDialogs;
import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

public final class SignInResultAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.activity.result.ActivityResult result;
    public final MainActivity activity;

    @Override
    public Object invoke() {
        boolean ok = this.result.getResultCode() == Activity.RESULT_OK;
        if (!ok) {
            AccountDialogs accountDialogs = activity.getAccountDialogs();
            // The toast's context is the activity stored in the account dialogs, not this action's
            // MainActivity field.
            Activity dialogsActivity = accountDialogs.activity;
            String string = dialogsActivity.getString(R.string.sign_in_unfinished);
            c.g.a.c.w.AppHelpers.toast(dialogsActivity, string);
        } else {
            activity.getAccountDialogs().showUploadByDialog();
        }
        return kotlin.Unit.INSTANCE;
    }

    public SignInResultAction(androidx.activity.result.ActivityResult result, MainActivity mainActivity) {
        super(0);
        this.result = result;
        activity = mainActivity;
    }


}
