package app.main.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickListener implements View.OnClickListener {
    public ItemClickListener(app.main.history.HistoryAdapter.GridViewHolder holder) {
        this.holder = holder;
    }

    public final app.main.history.HistoryAdapter.GridViewHolder holder;

    @Override
    public final void onClick(View view) {
        // -1 means this holder is no longer bound to an item, so the tap is ignored.
        if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            // With selectedCount at 0 the tap selects the item. Any other value passes it on as a
            // plain item click.
            if (holder.selector.selectedCount == 0) {
                holder.callback.onItemSelect(holder.getBindingAdapterPosition());
            } else {
                holder.callback.onItemClick(holder.getBindingAdapterPosition());
            }
        }
    }
}
