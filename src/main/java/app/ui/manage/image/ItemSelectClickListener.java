/*
 * Sends a click on the row's thumbnail to the callback's onImageClick with the holder's current
 * adapter position. Clicks that arrive while the holder has no position are ignored.
 */
package app.ui.manage.image;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final ImageAdapterContract.ImageViewHolder holder;

    @Override
    public final void onClick(View view) {
        if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            holder.callback.onImageClick(holder.getBindingAdapterPosition());
        }
    }

    public ItemSelectClickListener(ImageAdapterContract.ImageViewHolder imageViewHolder) {
        this.holder = imageViewHolder;
    }
}
