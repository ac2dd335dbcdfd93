package app.activity.tasks;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a running count of selected items and refreshes the adapter rows. The count stays correct
 * only while every selection change goes through this class.
 */
public final class SelectionTracker<T extends SelectionTracker.Selectable, VH extends RecyclerView.b0> {
    public int selectedCount = 0;
    public final l.q.b.a<List<T>> getItems;
    public final RecyclerView.e<VH> adapter;
    public final SelectionListener callback;

    public SelectionTracker(RecyclerView.e<VH> adapter, l.q.b.a<? extends List<? extends T>> getItems,
            SelectionListener callback) {
        l.q.c.j_2.e(adapter, "adapter");
        l.q.c.j_2.e(getItems, "getItems");
        l.q.c.j_2.e(callback, "callback");
        this.adapter = adapter;
        this.getItems = (l.q.b.a<List<T>>) (l.q.b.a) getItems;
        this.callback = callback;
    }

    public final void setItemSelected(int position, boolean selected) {
        final List<T> invoked = this.getItems.e();
        final T selectedItem = invoked.get(position);
        
        // Does nothing when the item already has the requested state, so repeated calls cannot
        // push the count off. The position must be inside the current list.
        if (selectedItem.getSelected() != selected) {
            selectedItem.setSelected(selected);
            adapter.notifyItemChanged(position);
            selectedCount += selected ? 1 : -1;
            callback.onCountChanged(selectedCount);
        }
    }

    public final List<T> getSelectedItems() {
        List<T> invoked = getItems.e();
        final List<T> selectedItems = new ArrayList<>();
        for (T item : invoked) {
            if (item.getSelected()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    public final void toggleItem(int position) {
        List<T> invoked = getItems.e();
        setItemSelected(position, !invoked.get(position).getSelected());
    }

    public final void setAllSelected(boolean selected) {
        for (T item : getItems.e()) {
            item.setSelected(selected);
        }
        adapter.notifyDataSetChanged();

        // The list is fetched again for its size; an empty list gives 0 whether selecting or
        // clearing.
        selectedCount = selected ? getItems.e().size() : 0;
        callback.onCountChanged(selectedCount);
    }

    public interface SelectionListener {
        void onCountChanged(int count);
    }

    public interface Selectable {
        boolean getSelected();
        void setSelected(boolean selected);
    }
}
