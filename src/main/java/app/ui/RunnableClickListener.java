/*
 * Dialog click listener that runs a plain Runnable and ignores the button index; with a null
 * action the click does nothing.
 */
package app.ui;

import android.content.DialogInterface;

public final class RunnableClickListener implements DialogInterface.OnClickListener {
    public final Runnable action;

    public RunnableClickListener(Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.action != null) {
            this.action.run();
        }
    }
}
