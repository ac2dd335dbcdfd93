/*
 * For a list row, reports a click to the callback as an item selection at the holder's current
 * adapter position. Clicks are ignored while the holder has no position, for example after its row
 * is removed.
 */
package app.main.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GroupClickListener implements View.OnClickListener {
    public GroupClickListener(app.main.history.HistoryAdapter.ListViewHolder listViewHolder) {
        this.holder = listViewHolder;
    }

    public final app.main.history.HistoryAdapter.ListViewHolder holder;

    @Override
    public final void onClick(View view) {
        if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            holder.callback.onItemSelect(holder.getBindingAdapterPosition());
        }
    }
}
