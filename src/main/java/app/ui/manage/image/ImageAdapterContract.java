/*
 * Lets the activity reach images and selection by position without depending on the concrete
 * adapter. ItemActionCallback receives each row event as a position. ImageViewHolder wires its
 * listeners once when it is created, and bind then fills the views for whichever image the holder
 * currently shows.
 */
package app.ui.manage.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.tasks.SelectionTracker;
import app.ui.binding.ItemDetailBinding;
import app.ui.support.ImageRequest;
import app.ui.DateFormats;

import com.garlenia.tuchuang.architecture.model.api.ImageData;

import java.util.Date;
import java.util.List;

public interface ImageAdapterContract {

    public interface ItemActionCallback {
        void onMenuClick(int position);

        void onLinkClick(int position);

        boolean onImageLongClick(int position);

        void onImageClick(int position);

        void onCurrentListChanged(List<ImageData> previousList, List<ImageData> currentList);
    }

    SelectionTracker<ImageData, RecyclerView.ViewHolder> getSelectionHelper();

    ImageData getImage(int position);

    List<ImageData> getImages();

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ItemDetailBinding binding;

        public final ItemActionCallback callback;

        /**
         * The listeners are set once per holder. Each one reads the holder's position at click
         * time, so a recycled holder reports the row it shows now.
         */
        public ImageViewHolder(ItemDetailBinding itemDetailBinding, ItemActionCallback itemActionCallback) {
            super(itemDetailBinding.root);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemDetailBinding, "binding");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemActionCallback, "callback");
            this.binding = itemDetailBinding;
            this.callback = itemActionCallback;
            // Each view sends a different event: thumbnail click → onImageClick, row click →
            // onLinkClick, menu click → onMenuClick, and a long press on the row →
            // onImageLongClick.
            itemDetailBinding.thumbnail.setOnClickListener(new ItemSelectClickListener(this));
            itemDetailBinding.root.setOnClickListener(new ItemClickListener(this));
            itemDetailBinding.menu.setOnClickListener(new ItemActionClickListener(this));
            itemDetailBinding.root.setOnLongClickListener(new ItemLongClickListener(this));
        }

        public final void bind(ImageData imageData) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageData, "image");
            // Selection is read from the ImageData itself on every bind, so a recycled row never
            // keeps the previous item's highlight.
            this.binding.root.setSelected(imageData.getSelected());
            // GONE, not INVISIBLE, so the check mark takes space only when the
            // image is selected.
            this.binding.checked.setVisibility(imageData.getSelected() ? View.VISIBLE : View.GONE);
            Context context = this.binding.root.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
            String str = imageData.getLink();
            // A null link becomes an empty string for the thumbnail request, while the text view
            // below receives the link as it is.
            ImageRequest imageRequest = c.g.a.c.w.AppHelpers.thumbnailRequest(context, str == null ? "" : str);
            ImageView imageView = this.binding.thumbnail;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "binding.thumbnail");
            c.g.a.c.w.AppHelpers.loadInto(imageRequest, imageView, null, 2, null);
            this.binding.mainInfo.setText(imageData.getLink());
            // The datetime is treated as seconds and multiplied by 1000 to get milliseconds for
            // Date; for example, 60 becomes 60000.
            this.binding.subInfo.setText(DateFormats.TIMESTAMP_FORMAT.format(new Date(imageData.getDatetime() * 1000)));
        }
    }
}
