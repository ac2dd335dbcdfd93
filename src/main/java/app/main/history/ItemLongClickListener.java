package app.main.history;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public ItemLongClickListener(app.main.history.HistoryAdapter.GridViewHolder holder) {
        this.holder = holder;
    }

    public final app.main.history.HistoryAdapter.GridViewHolder holder;

    @Override
    public final boolean onLongClick(View view) {
        app.main.history.HistoryAdapter.GridViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        // Unlike the click path, there is no -1 check here. The callback's return value decides
        // whether the long press is consumed.
        return holder.callback.onItemLongPress(holder.getBindingAdapterPosition());
    }
}
