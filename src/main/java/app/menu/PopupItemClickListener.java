/*
 * Handles a tap in the popup list: it looks up the tapped MenuItem by position in the PopupMenu's
 * adapter, runs that item's onClick if it has one, then dismisses the MenuPopupWindow.
 */
package app.menu;

import android.view.View;
import android.widget.AdapterView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final PopupMenu popupMenu;
    public final MenuPopupWindow popupWindow;

    public PopupItemClickListener(PopupMenu popupMenu, MenuPopupWindow popupWindow) {
        this.popupMenu = popupMenu;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's items list directly, matching getItemId, which
        // returns the position itself.
        Function0<Unit> onClick = popupMenu.adapter.items.get(position).onClick;
        // Items built with a null onClick, such as every SwitchMenuItem, only dismiss the window.
        if (onClick != null) {
            onClick.invoke();
        }
        popupWindow.dismiss();
    }
}
