/*
 * Forwards a long press on a grid cell to the callback with the holder's current adapter position,
 * and returns the callback's result as the consumed flag.
 */
package app.main.history;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public ItemLongClickListener(app.main.history.HistoryAdapter.GridViewHolder holder) {
        this.holder = holder;
    }

    public final app.main.history.HistoryAdapter.GridViewHolder holder;

    @Override
    public final boolean onLongClick(View view) {
        return holder.callback.onItemLongPress(holder.getBindingAdapterPosition());
    }
}
