/*
 * Adapts a no-argument Kotlin function to a dialog button click, so any click runs the function,
 * whatever the button or index.
 */
package app.account.importer;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public ActionClickListener(Function0 action) {
        this.action = action;
    }

    public final Function0 action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.action.invoke();
    }
}
