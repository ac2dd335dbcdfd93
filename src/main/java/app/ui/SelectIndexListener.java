/*
 * Dialog click listener that stores the clicked position in selected[0] as a primitive int for the
 * array's other holders.
 */
package app.ui;

import android.content.DialogInterface;

public final class SelectIndexListener implements DialogInterface.OnClickListener {
    public final int[] selected;

    public SelectIndexListener(int[] selected) {
        this.selected = selected;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.selected[0] = which;
    }
}
