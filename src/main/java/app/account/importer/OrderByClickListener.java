package app.account.importer;

import android.view.View;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

import app.download.SharedState;
import h.b.i.p0;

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
        // The timestamp is shared with the hint option in SearchController and is stored even when
        // the click is dropped.
        boolean clickedTooSoon = now - SharedState.lastClickTime < 500;
        SharedState.lastClickTime = now;
        if (clickedTooSoon) {
            return;
        }
        // The popup is built on the clicked view, filled from menu_order_by, and its selections go
        // to OrderMenuListener.
        p0 popupMenu = new p0(activity, it);
        new h.b.h.f(activity).inflate(R.menu.menu_order_by, popupMenu.b);
        popupMenu.d = new OrderMenuListener(activity, owner);
        // A false result here ends in IllegalStateException instead of a silent no-op.
        if (!popupMenu.c.f()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }
}
