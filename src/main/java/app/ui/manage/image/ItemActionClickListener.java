/*
 * Sends a click on a row's menu view to the callback's onMenuClick with the holder's adapter
 * position. A click is dropped when the holder has no position, for example while its row is being
 * removed.
 */
package app.ui.manage.image;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemActionClickListener implements View.OnClickListener {
    public final ImageAdapterContract.ImageViewHolder holder;

    @Override
    public final void onClick(View view) {
        if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            holder.callback.onMenuClick(holder.getBindingAdapterPosition());
        }
    }

    public ItemActionClickListener(ImageAdapterContract.ImageViewHolder imageViewHolder) {
        this.holder = imageViewHolder;
    }
}
