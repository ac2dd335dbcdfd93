/*
 * Shows a list of image URLs in a RecyclerView grid, one ItemGridBinding per cell, and leaves
 * image loading and click handling to a single Callback. The adapter passes that callback into
 * every ViewHolder, so loading comes from onBindViewHolder and clicks from the holder's own
 * listener. The urls list starts empty, so getItemCount reports zero until a caller assigns a new
 * list.
 */
package app.album.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemGridBinding;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumAdapter extends RecyclerView.Adapter {
    public AlbumAdapter.Callback callback;
    /**
     * This list is read on every count and bind, so its size at the time the RecyclerView asks
     * decides how many cells exist.
     */
    public List<String> urls;

    public AlbumAdapter(AlbumAdapter.Callback callback) {
        super();

        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
        this.urls = CollectionsKt.emptyList();
    }

    @Override
    public int getItemCount() {
        return this.urls.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the returned item view itself.
        ItemGridBinding binding = ItemGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AlbumAdapter.ViewHolder(binding, callback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumAdapter.ViewHolder viewHolder = (AlbumAdapter.ViewHolder) holder;

        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Binding only looks up the URL at this position and hands it, with the cell's views, to
        // Callback.bindImage.
        String url = this.urls.get(position);
        Intrinsics.checkNotNullParameter(url, "url");
        viewHolder.callback.bindImage(url, viewHolder.binding);
    }

    /**
     * Keeps the cell binding and the callback so that the click listener set in the constructor
     * can reach onItemClick without going back through the adapter.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public final ItemGridBinding binding;
        public final AlbumAdapter.Callback callback;

        public ViewHolder(ItemGridBinding binding, AlbumAdapter.Callback callback) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(callback, "callback");

            this.binding = binding;
            this.callback = callback;
            binding.root.setOnClickListener(new AlbumItemClickListener(this));
        }
    }

    public interface Callback {
        void onItemClick(int position);

        void bindImage(String url, ItemGridBinding itemGridBinding);
    }
}
