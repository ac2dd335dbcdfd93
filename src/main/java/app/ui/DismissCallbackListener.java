/*
 * Dialog click listener that invokes its callback when one is set and otherwise ignores the click;
 * the button index is not used.
 */
package app.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DismissCallbackListener implements DialogInterface.OnClickListener {
    public final Function0 callback;

    public DismissCallbackListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
