/*
 * Neutral button of the sign-in dialog; it hands off to AccountDialogs.signOut, which reports the
 * result and runs onSignedIn.
 */
package app.auth.signin;

import android.content.DialogInterface;

public final class SignOutClickListener implements DialogInterface.OnClickListener {
    public final AccountDialogs dialogs;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialogs.signOut();
    }

    public SignOutClickListener(AccountDialogs dialogs) {
        this.dialogs = dialogs;
    }
}
