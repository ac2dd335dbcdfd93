/*
 * Opens the order-by popup menu, inflated from menu_order_by, under the clicked button and routes
 * the chosen item to OrderMenuListener.
 */
package app.account.importer;

import android.view.View;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

import app.download.SharedState;
import androidx.appcompat.widget.PopupMenu;

public final class OrderByClickListener implements View.OnClickListener {
    public final OrderByButton owner;

    public OrderByClickListener(OrderByButton owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        MainActivity activity = owner.mainActivity;
        // Ignore clicks that follow the previous one within 500 ms
        long now = System.currentTimeMillis();
        boolean clickedTooSoon = now - SharedState.lastTimestamp < 500;
        // The timestamp is stored even for an ignored click and is shared through SharedState with
        // the hint option in SearchController. So clicks at 0, 400 and 800 ms open the menu only
        // once.
        SharedState.lastTimestamp = now;
        if (clickedTooSoon) {
            return;
        }
        PopupMenu popupMenu = new PopupMenu(activity, it);
        popupMenu.getMenuInflater().inflate(R.menu.menu_order_by, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new OrderMenuListener(activity, owner));
        popupMenu.show();
    }
}
