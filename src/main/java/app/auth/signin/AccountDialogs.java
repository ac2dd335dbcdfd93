/*
 * Builds the account dialogs for a BaseActivity: a sign-in prompt whose buttons start the
 * expired-token sign-in flow, sign out or close, and a picker for who uploads are made as. Button
 * handlers are small objects holding this instance, and they call back into signOut or start
 * SignInExpiredFlow. The optional onSignedIn callback runs after signOut, after onSuccess and as
 * the upload picker opens. showSignInDialog shares ClickGuard.lastClickTime with
 * AnnouncementDialog, so a fast tap on either blocks the other.
 */
package app.auth.signin;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import com.garlenia.tuchuang.R;

import app.activity.tasks.BaseActivity;
import app.download.AppSettings;
import app.download.ClickGuard;
import app.ui.Holder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lib.shared.android.common.utils.UiUtils;

public final class AccountDialogs {
    public final BaseActivity activity;
    public final ActivityResultLauncher<Intent> authLauncher;
    public final Function0<Unit> onSignedIn;

    public final void showSignInDialog() {
        // The guard writes the timestamp even when it rejects a call, so taps at 0, 400 and 800 ms
        // open one dialog: 400 and 800 each fall within 500 ms of the tap before.
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore calls that follow the previous click within 500 ms
        boolean tooSoon = currentTimeMillis - ClickGuard.lastClickTime < 500;
        ClickGuard.lastClickTime = currentTimeMillis;
        if (tooSoon) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.sign_in);
        builder.setMessage(R.string.access_token_expire_hint);
        UiUtils.positiveButton(builder, null, new SignInLambda(activity, this), 1, null);
        UiUtils.negativeButton(builder, null, null, 3, null);
        builder.setNeutralButton(R.string.sign_out, new SignOutClickListener(this));
        // Not cancelable, so the dialog closes only through one of its three buttons.
        builder.setCancelable(false);
        builder.show();
    }

    public final void showUploadByDialog() {
        // Item order fixes the stored index: 0 is the signed-in account, 1 anonymous, 2 ask each
        // time.
        String[] list = new String[3];
        AppSettings settings = AppSettings.INSTANCE;
        list[0] = settings.getAccountUsername();
        list[1] = activity.getString(R.string.anonymous);
        list[2] = activity.getString(R.string.upload_by_ask);
        int defaultItem = settings.getUploadToWhere();
        // Holds the tapped index; UploadChoiceListener updates it and SaveUploadChoiceLambda saves
        // it only when the positive button is pressed.
        Holder<Integer> select = new Holder<>(defaultItem);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.upload_by);
        builder.setSingleChoiceItems(list, defaultItem, new UploadChoiceListener(select));
        UiUtils.positiveButton(builder, null, new SaveUploadChoiceLambda(select), 1, null);
        builder.setCancelable(false);
        builder.show();
        // show does not wait for a choice, so the toast and onSignedIn run as the dialog appears.
        UiUtils.toast(activity, settings.getAccountUsername() + " " + activity.getString(R.string.signed_in));
        if (onSignedIn != null) {
            onSignedIn.invoke();
        }
    }

    /** A refreshed sign-in: the "signed in" toast, then onSignedIn. */
    public final void onSuccess() {
        UiUtils.toast(activity, AppSettings.INSTANCE.getAccountUsername() + " " + activity.getString(R.string.signed_in));
        if (onSignedIn != null) {
            onSignedIn.invoke();
        }
    }

    public AccountDialogs(BaseActivity activity, ActivityResultLauncher<Intent> authLauncher, Function0<Unit> onSignedIn) {
        this.activity = activity;
        this.authLauncher = authLauncher;
        this.onSignedIn = onSignedIn;
    }

    /**
     * Shows a toast when clearAuthFields returns true and a message dialog otherwise; onSignedIn
     * runs either way.
     */
    public final void signOut() {
        if (AppSettings.INSTANCE.clearAuthFields()) {
            String signedOut = activity.getString(R.string.signed_out);
            UiUtils.toast(activity, signedOut);
        } else {
            UiUtils.showMessageDialog(activity, activity.getString(R.string.sign_out), null, 4, null);
        }
        if (onSignedIn != null) {
            onSignedIn.invoke();
        }
    }
}
