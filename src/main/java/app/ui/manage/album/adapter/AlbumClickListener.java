/*
 * Click handler for a whole album row. It forwards the row's current binding adapter position to
 * the holder's callback as an item click.
 */
package app.ui.manage.album.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AlbumClickListener implements View.OnClickListener {
    public final AlbumListAdapter.AlbumViewHolder holder;

    @Override
    public final void onClick(View view) {
        // Ignore clicks while the holder has no adapter position.
        if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            holder.callback.onItemClick(holder.getBindingAdapterPosition());
        }
    }

    public AlbumClickListener(AlbumListAdapter.AlbumViewHolder holder) {
        this.holder = holder;
    }
}
