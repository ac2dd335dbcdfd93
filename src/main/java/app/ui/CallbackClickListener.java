/*
 * Dialog click listener that runs the given callback when the button is clicked; with a null
 * callback the click does nothing.
 */
package app.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class CallbackClickListener implements DialogInterface.OnClickListener {
    public final Function0 callback;

    public CallbackClickListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
