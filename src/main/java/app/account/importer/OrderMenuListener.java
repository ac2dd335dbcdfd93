/*
 * Popup menu listener that passes each chosen order item, together with the activity and the order
 * button, to changeSortOrder.
 */
package app.account.importer;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import androidx.appcompat.widget.PopupMenu;


public final class OrderMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;

    public final OrderByButton orderByButton;

    public OrderMenuListener(MainActivity activity, OrderByButton orderByButton) {
        this.activity = activity;
        this.orderByButton = orderByButton;
    }

    @Override
    public boolean onMenuItemClick(android.view.MenuItem item) {
        ChangeSortOrderKt.changeSortOrder(orderByButton, activity, item);
        // Returning true tells the popup that the click was handled.
        return true;
    }
}
