/*
 * Records which entry of a choice dialog was clicked by writing its index into the Holder passed
 * in, which outlives the click.
 */
package app.settings;

import android.content.DialogInterface;

import app.ui.Holder;


public final class SelectIndexListener implements DialogInterface.OnClickListener {
    public final Holder selection;
    public SelectIndexListener(Holder holder) {
        this.selection = holder;
    }

    // stores the clicked position
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Holder holder = selection;
        holder.value = i;
    }
}
