/*
 * Lets the drag-select library query and change selection in the history list through this
 * receiver, which reads and writes the fragment's current adapter. Every index is reported as
 * selectable.
 */
package app.main.history;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionCallback implements com.afollestad.dragselectrecyclerview.DragSelectReceiver {
    public SelectionCallback(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    public final HistoryFragment fragment;

    @Override
    public void setSelected(int position, boolean selected) {
        // The adapter is read from the fragment on each call, so a replaced adapter is picked up
        // right away.
        HistoryAdapter historyAdapter = fragment.adapter;
        if (historyAdapter != null) {
            historyAdapter.selector.setItemSelected(position, selected);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public boolean isSelected(int position) {
        HistoryAdapter historyAdapter = fragment.adapter;
        if (historyAdapter != null) {
            // Reads the item's own selected flag, whereas setSelected goes through the adapter's
            // selector.
            return historyAdapter.itemAt(position).selected;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public boolean isIndexSelectable(int position) {
        return true;
    }

    @Override
    public int getItemCount() {
        // Returns the adapter's current item count, which sets the range of positions the library
        // works with.
        return fragment.adapter.getItemCount();
    }
}
