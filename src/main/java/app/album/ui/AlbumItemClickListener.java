package app.album.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumItemClickListener implements View.OnClickListener {
    public final AlbumAdapter.ViewHolder holder;

    public AlbumItemClickListener(AlbumAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        AlbumAdapter.ViewHolder this_ = this.holder;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // -1 is NO_POSITION, meaning the holder is unbound or its item was removed, so the click
        // is dropped.
        if (this_.getBindingAdapterPosition() != -1) {
            this_.callback.onItemClick(this_.getBindingAdapterPosition());
        }
    }
}
