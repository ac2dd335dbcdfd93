/*
 * Runs the sign-in dialog's positive button: it starts SignInExpiredFlow through
 * BaseActivity.launchWithProcessing, giving the flow this activity and the AccountDialogs that
 * built the dialog.
 */
package app.auth.signin;

import app.activity.tasks.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SignInLambda extends Lambda<Unit> implements Function0<Unit> {
    public final BaseActivity activity;
    public final AccountDialogs dialogs;

    @Override
    public Unit invoke() {
        BaseActivity.launchWithProcessing(activity, null, null, new SignInExpiredFlow(activity, dialogs), 3, null);
        return Unit.INSTANCE;
    }

    public SignInLambda(BaseActivity activity, AccountDialogs dialogs) {
        super(0);
        this.activity = activity;
        this.dialogs = dialogs;
    }
}
