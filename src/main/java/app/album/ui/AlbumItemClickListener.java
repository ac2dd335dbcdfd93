/*
 * Forwards a click on a grid cell to the adapter callback with the cell's current adapter
 * position, and drops the click while the holder has NO_POSITION.
 */
package app.album.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AlbumItemClickListener implements View.OnClickListener {
    public final AlbumAdapter.ViewHolder holder;

    public AlbumItemClickListener(AlbumAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            holder.callback.onItemClick(holder.getBindingAdapterPosition());
        }
    }
}
