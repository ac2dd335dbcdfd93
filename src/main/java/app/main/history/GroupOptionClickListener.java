/*
 * For a list row, reports a click to the callback as an item deselection at the holder's current
 * adapter position. The click is ignored while that position is NO_POSITION, as happens once the
 * row is removed.
 */
package app.main.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GroupOptionClickListener implements View.OnClickListener {
    public GroupOptionClickListener(app.main.history.HistoryAdapter.ListViewHolder listViewHolder) {
        this.holder = listViewHolder;
    }

    public final app.main.history.HistoryAdapter.ListViewHolder holder;

    @Override
    public final void onClick(View view) {
        if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            holder.callback.onItemDeselect(holder.getBindingAdapterPosition());
        }
    }
}
