package app.album.ui;

import android.view.View;

public final class AlbumItemClickListener implements View.OnClickListener {
    public final AlbumAdapter.ViewHolder holder;

    public AlbumItemClickListener(AlbumAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        // -1 is NO_POSITION, meaning the holder is unbound or its item was removed, so the click
        // is dropped.
        if (holder.getBindingAdapterPosition() != -1) {
            holder.callback.onItemClick(holder.getBindingAdapterPosition());
        }
    }
}
