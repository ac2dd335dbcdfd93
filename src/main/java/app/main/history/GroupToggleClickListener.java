/*
 * For a list row, reports a click to the callback as a plain item click at the holder's current
 * adapter position. The click is ignored while the holder has no position.
 */
package app.main.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GroupToggleClickListener implements View.OnClickListener {
    public GroupToggleClickListener(app.main.history.HistoryAdapter.ListViewHolder listViewHolder) {
        this.holder = listViewHolder;
    }

    public final app.main.history.HistoryAdapter.ListViewHolder holder;

    @Override
    public final void onClick(View view) {
        if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            holder.callback.onItemClick(holder.getBindingAdapterPosition());
        }
    }
}
