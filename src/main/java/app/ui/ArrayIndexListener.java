package app.ui;

import android.content.DialogInterface;

public final class ArrayIndexListener implements DialogInterface.OnClickListener {
    public final Integer[] select;

    public ArrayIndexListener(Integer[] select) {
        this.select = select;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Integer[] select = this.select;
        // Boxes the index into the shared array so the caller sees the latest choice.
        select[0] = Integer.valueOf(which);
    }
}
