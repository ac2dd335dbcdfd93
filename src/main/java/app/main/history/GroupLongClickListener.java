/*
 * Passes a long press on a list row to the callback with the holder's current adapter position and
 * returns the callback's answer as the consumed flag.
 */
package app.main.history;

import android.view.View;

public final class GroupLongClickListener implements View.OnLongClickListener {
    public GroupLongClickListener(app.main.history.HistoryAdapter.ListViewHolder listViewHolder) {
        this.holder = listViewHolder;
    }

    public final app.main.history.HistoryAdapter.ListViewHolder holder;

    @Override
    public final boolean onLongClick(View view) {
        return holder.callback.onItemLongPress(holder.getBindingAdapterPosition());
    }
}
