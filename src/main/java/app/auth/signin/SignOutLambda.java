/*
 * Function0 form of AccountDialogs.signOut for callers that take Kotlin callbacks; it returns
 * Unit.INSTANCE as a Kotlin Unit function must.
 */
package app.auth.signin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SignOutLambda extends Lambda<Unit> implements Function0<Unit> {
    public final AccountDialogs dialogs;

    @Override
    public Unit invoke() {
        dialogs.signOut();
        return Unit.INSTANCE;
    }

    public SignOutLambda(AccountDialogs dialogs) {
        super(0);
        this.dialogs = dialogs;
    }
}
