/*
 * Paged list adapter for albums, with rows matched by AlbumDiffCallback. Each holder sends its row
 * click and menu click to the Callback. Binding first lets the callback fill the row, then writes
 * the title and subtitle itself. The all entry shows only an image count and hides its menu.
 * Ordinary albums show their title, or a no-title text, with privacy and count.
 */
package app.ui.manage.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemDetailBinding;
import app.ui.support.AppHolder;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.model.api.AlbumData;

import java.util.Locale;

import kotlin.text.StringsKt;

public final class AlbumListAdapter extends PagingDataAdapter<AlbumData, AlbumListAdapter.AlbumViewHolder> {
    /**
     * Implemented by the screen. bind customises a row, and both click methods receive the binding
     * adapter position of the tapped row.
     */
    public interface Callback {
        void bind(AlbumData album, ItemDetailBinding binding);

        void onItemClick(int position);

        void onItemEdit(int position);
    }

    /**
     * Each holder copies this when it is created, so reassigning it later affects only holders
     * created afterwards.
     */
    public Callback callback;

    /**
     * View holder for an album item.
     * @param binding Layout binding.
     * @param callback Callback for the binding and clicking events of the item.
     */
    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final ItemDetailBinding binding;
        public final Callback callback;

        public AlbumViewHolder(ItemDetailBinding binding, Callback callback) {
            super(binding.getRoot());
            this.binding = binding;
            this.callback = callback;
            binding.getRoot().setOnClickListener(new AlbumClickListener(this));
            binding.menu.setOnClickListener(new AlbumEditClickListener(this));
        }
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDetailBinding binding = ItemDetailBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );

        return new AlbumViewHolder(binding, callback);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        // With placeholders, getItem returns null for pages not yet loaded, and the row keeps
        // whatever it showed before.
        AlbumData item = getItem(position);

        if (item != null) {
            // The callback runs before the texts are set, so anything it writes to mainInfo or
            // subInfo is overwritten below.
            holder.callback.bind(item, holder.binding);

            String title = item.getTitle();
            long count = item.getImages_count();

            if (item.isAllItem()) {
                // All item
                holder.binding.mainInfo.setText(title);
                // Display count rather than privacy for undefined album.
                holder.binding.subInfo.setText(AppHolder.getApplication().getString(R.string.image) + " " + count);
                // INVISIBLE keeps the menu's space in the layout, so this row lines up with the
                // others while offering no edit action.
                holder.binding.menu.setVisibility(View.INVISIBLE);
            } else {
                // Show no title if title is null or not available.
                holder.binding.mainInfo.setText(title == null || StringsKt.isBlank(title)
                        ? holder.itemView.getContext().getString(R.string.no_title) : title);
                String privacy = item.getPrivacy();
                // Locale.ENGLISH keeps the result independent of the device language. For example,
                // privacy "public" with count 3 becomes "PUBLIC - " plus the image label plus "
                // 3".
                String upperPrivacy = privacy == null ? null : privacy.toUpperCase(Locale.ENGLISH);
                holder.binding.subInfo.setText(upperPrivacy + " - "
                        + holder.itemView.getContext().getString(R.string.image) + " " + count);
                // Set explicitly because holders are recycled, and this row may last have shown
                // the all entry with its menu hidden.
                holder.binding.menu.setVisibility(View.VISIBLE);
            }
        }
    }

    public AlbumListAdapter(Callback callback) {
        super(new AlbumDiffCallback());
        this.callback = callback;
    }
}
