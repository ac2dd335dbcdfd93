/*
 * Sends a click on the row's root view to the callback's onLinkClick with the holder's current
 * adapter position. Clicks on a holder that is not bound to a row are dropped.
 */
package app.ui.manage.image;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickListener implements View.OnClickListener {
    public final ImageAdapterContract.ImageViewHolder holder;

    @Override
    public final void onClick(View view) {
        if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            holder.callback.onLinkClick(holder.getBindingAdapterPosition());
        }
    }

    public ItemClickListener(ImageAdapterContract.ImageViewHolder imageViewHolder) {
        this.holder = imageViewHolder;
    }
}
