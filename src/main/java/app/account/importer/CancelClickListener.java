package app.account.importer;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * Adapts a no-argument Kotlin function to a dialog button. The dialog and the button index are
 * ignored.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(Function0 action) {
        this.action = action;
    }

    public final Function0 action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.action.invoke();
    }
}
