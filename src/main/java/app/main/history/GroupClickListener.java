package app.main.history;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class GroupClickListener implements View.OnClickListener {
    public GroupClickListener(app.main.history.HistoryAdapter.ListViewHolder listViewHolder) {
        this.holder = listViewHolder;
    }

    public final app.main.history.HistoryAdapter.ListViewHolder holder;

    @Override
    public final void onClick(View view) {
        app.main.history.HistoryAdapter.ListViewHolder listViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(listViewHolder, "this$0");
        // Taps on a holder that is no longer bound (position -1) are ignored. Otherwise the
        // position is reported as a selection.
        if (listViewHolder.getBindingAdapterPosition() != -1) {
            listViewHolder.callback.onItemSelect(listViewHolder.getBindingAdapterPosition());
        }
    }
}
