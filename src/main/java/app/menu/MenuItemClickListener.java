/*
 * Click handler for one bottom-sheet row: it passes the row index it stored to the menu's callback
 * and then dismisses the dialog that holds the row. BottomSheetMenu.buildDialog creates one for
 * each row.
 */
package app.menu;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MenuItemClickListener implements View.OnClickListener {
    public final Function1<? super Integer, Unit> onItemClick;
    public final int position;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public MenuItemClickListener(Function1<? super Integer, Unit> onItemClick, int position, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.onItemClick = onItemClick;
        this.position = position;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View it) {
        // The callback runs before the dismissal, so while it runs the dialog is still open.
        onItemClick.invoke(position);
        dialog.dismiss();
    }
}
