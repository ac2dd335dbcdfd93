/*
 * Dialog click listener that writes the clicked position, boxed, into select[0], so any holder of
 * the same one-element array can read the choice later.
 */
package app.ui;

import android.content.DialogInterface;

public final class ArrayIndexListener implements DialogInterface.OnClickListener {
    public final Integer[] select;

    public ArrayIndexListener(Integer[] select) {
        this.select = select;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.select[0] = Integer.valueOf(which);
    }
}
