/*
 * Keeps a sort-order button in step with the history list. The constructor installs
 * OrderByClickListener, which opens the order menu. setOrderLabel turns an order code into a label
 * and an arrow, and refreshLabel can first fetch that code from the history fragment.
 */
package app.account.importer;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;
import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

import app.main.history.HistoryFragment;
import androidx.core.content.ContextCompat;

public final class OrderByButton {
    public final MainActivity mainActivity;

    public final MaterialButton button;

    public OrderByButton(MainActivity mainActivity, MaterialButton button) {
        this.mainActivity = mainActivity;
        this.button = button;
        button.setOnClickListener(new OrderByClickListener(this));
    }

    /**
     * Codes 1 and 2 show name and date with an upward arrow, and -1 shows name with a downward
     * arrow. Every other code, including -2, shows date with a downward arrow.
     */
    public final void setOrderLabel(int order) {
        Drawable icon;
        switch (order) {
            case 1:
                button.setText(mainActivity.getString(R.string.name));
                icon = ContextCompat.getDrawable(mainActivity, R.drawable.round_arrow_upward);
                break;
            case 2:
                button.setText(mainActivity.getString(R.string.date));
                icon = ContextCompat.getDrawable(mainActivity, R.drawable.round_arrow_upward);
                break;
            case -1:
                button.setText(mainActivity.getString(R.string.name));
                icon = ContextCompat.getDrawable(mainActivity, R.drawable.round_arrow_downward);
                break;
            default:
                button.setText(mainActivity.getString(R.string.date));
                icon = ContextCompat.getDrawable(mainActivity, R.drawable.round_arrow_downward);
                break;
        }
        button.setIcon(icon);
    }

    public final int getOrderIndex() {
        HistoryFragment historyFragment = MainActivity.findHistoryFragment(mainActivity, 0, 1);
        // -2 is returned when no history fragment is found, and setOrderLabel shows it as the
        // default date label with a downward arrow.
        return historyFragment == null ? -2 : historyFragment.getSortIndex();
    }

    public static void refreshLabel(OrderByButton orderByButton, int order, int mask) {
        // When bit 1 of mask is set, the passed order is ignored and the current sort index is
        // used. With order 5, mask 1 reads the fragment, while mask 0 shows date with a downward
        // arrow.
        if ((mask & 1) != 0) {
            order = orderByButton.getOrderIndex();
        }
        orderByButton.setOrderLabel(order);
    }
}
