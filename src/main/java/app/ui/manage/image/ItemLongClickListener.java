package app.ui.manage.image;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a long press on the row to the holder's callback.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ImageAdapterContract.ImageViewHolder holder;

    @Override
    public final boolean onLongClick(View view) {
        // -1 means the holder is no longer bound to an item, so the long press is dropped.
        return holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION && holder.callback.onImageLongClick(holder.getBindingAdapterPosition());
    }

    public ItemLongClickListener(ImageAdapterContract.ImageViewHolder imageViewHolder) {
        this.holder = imageViewHolder;
    }
}
