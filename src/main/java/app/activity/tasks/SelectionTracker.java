/*
 * Tracks which rows of a RecyclerView list are selected, storing the flag on each item through
 * Selectable and keeping a running count. Each method fetches the list fresh from getItems. Each
 * change is pushed to the adapter, and each count change is reported to the SelectionListener.
 */
package app.activity.tasks;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionTracker<T extends SelectionTracker.Selectable, VH extends RecyclerView.ViewHolder> {
    /**
     * Changed by one for each real flag change in setItemSelected and reset in setAllSelected; it
     * is never recounted from the items.
     */
    public int selectedCount = 0;
    public final Function0<List<T>> getItems;
    public final RecyclerView.Adapter<VH> adapter;
    public final SelectionListener callback;

    public SelectionTracker(RecyclerView.Adapter<VH> adapter, Function0<? extends List<? extends T>> getItems,
            SelectionListener callback) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(getItems, "getItems");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.adapter = adapter;
        this.getItems = (Function0<List<T>>) (Function0) getItems;
        this.callback = callback;
    }

    public final void setItemSelected(int position, boolean selected) {
        final List<T> items = this.getItems.invoke();
        final T selectedItem = items.get(position);
        
        // A call that leaves the flag unchanged does nothing, so the count is not shifted twice;
        // e.g. selecting an already selected row leaves a count of 3 at 3.
        if (selectedItem.getSelected() != selected) {
            selectedItem.setSelected(selected);
            adapter.notifyItemChanged(position);
            selectedCount += selected ? 1 : -1;
            callback.onCountChanged(selectedCount);
        }
    }

    /**
     * Builds a new list on each call, in the order getItems returns the items.
     */
    public final List<T> getSelectedItems() {
        List<T> items = getItems.invoke();
        final List<T> selectedItems = new ArrayList<>();
        for (T item : items) {
            if (item.getSelected()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    public final void toggleItem(int position) {
        List<T> items = getItems.invoke();
        // Goes through setItemSelected, so the count and callback are updated as for any single
        // change.
        setItemSelected(position, !items.get(position).getSelected());
    }

    public final void toggle(int position) {
        toggleItem(position);
    }

    /**
     * Sets every item and redraws the whole list. The count becomes the list size when selecting,
     * e.g. 7 items gives 7, and 0 when clearing.
     */
    public final void setAllSelected(boolean selected) {
        for (T item : getItems.invoke()) {
            item.setSelected(selected);
        }
        adapter.notifyDataSetChanged();

        selectedCount = selected ? getItems.invoke().size() : 0;
        callback.onCountChanged(selectedCount);
    }

    /**
     * Receives the running selection count after every change made through this tracker.
     */
    public interface SelectionListener {
        void onCountChanged(int count);
    }

    /** {@link SelectionListener} under the name the album's image adapter casts to. */
    public interface Listener extends SelectionListener {
    }

    /**
     * Items keep their own selected flag; the tracker only reads and writes it.
     */
    public interface Selectable {
        boolean getSelected();
        void setSelected(boolean selected);
    }
}
