package app.main.history;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class GroupToggleClickListener implements View.OnClickListener {
    public GroupToggleClickListener(app.main.history.HistoryAdapter.ListViewHolder listViewHolder) {
        this.holder = listViewHolder;
    }

    public final app.main.history.HistoryAdapter.ListViewHolder holder;

    @Override
    public final void onClick(View view) {
        app.main.history.HistoryAdapter.ListViewHolder listViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(listViewHolder, "this$0");
        // Ignores unbound holders (position -1). Otherwise the position goes to onItemClick, the
        // same callback the grid uses for a plain click.
        if (listViewHolder.getBindingAdapterPosition() != -1) {
            listViewHolder.callback.onItemClick(listViewHolder.getBindingAdapterPosition());
        }
    }
}
