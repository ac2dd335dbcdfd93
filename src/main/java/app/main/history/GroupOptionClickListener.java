package app.main.history;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class GroupOptionClickListener implements View.OnClickListener {
    public GroupOptionClickListener(app.main.history.HistoryAdapter.ListViewHolder listViewHolder) {
        this.holder = listViewHolder;
    }

    public final app.main.history.HistoryAdapter.ListViewHolder holder;

    @Override
    public final void onClick(View view) {
        app.main.history.HistoryAdapter.ListViewHolder listViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(listViewHolder, "this$0");
        // Ignores unbound holders (position -1). For a bound position, this view reports a
        // deselect, not a select.
        if (listViewHolder.getBindingAdapterPosition() != -1) {
            listViewHolder.callback.onItemDeselect(listViewHolder.getBindingAdapterPosition());
        }
    }
}
