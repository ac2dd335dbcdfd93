package app.settings;

import android.content.DialogInterface;

import app.ui.Holder;

import l.q.c.j_2;

public final class SelectIndexListener implements DialogInterface.OnClickListener {
    public final Holder selection;
    public SelectIndexListener(Holder holder) {
        this.selection = holder;
    }

    // stores the clicked position
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Holder holder = selection;
        j_2.e(holder, "$select");
        // Only the latest clicked index is kept. Earlier clicks are overwritten.
        holder.value = i;
    }
}
