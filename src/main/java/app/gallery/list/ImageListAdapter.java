/*
 * Feeds paged ImageData items into a RecyclerView. The paging base class diffs incoming pages with
 * ImageDiffCallback, onCreateViewHolder inflates an item layout into an ImageViewHolder wired to
 * the action callback, and onBindViewHolder binds the item at each position. The constructor
 * builds a SelectionTracker from this adapter, a function reference that reads the loaded items
 * through getImages, and the same callback as its selection listener; getSelectionHelper exposes
 * that tracker.
 */
package app.gallery.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.tasks.SelectionTracker;
import app.ui.binding.ItemDetailBinding;
import app.ui.manage.image.ImageAdapterContract;

import com.garlenia.tuchuang.architecture.model.api.ImageData;

import androidx.paging.ItemSnapshotList;
import androidx.paging.PagingDataAdapter;
import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ImageListAdapter extends PagingDataAdapter<ImageData, RecyclerView.ViewHolder> implements ImageAdapterContract {
    public final ItemActionCallback callback;
    public final SelectionTracker<ImageData, RecyclerView.ViewHolder> selectionHelper;

    // function reference to getImages(), handed to the selection tracker
    final class GetImagesReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
        /**
         * Binds the reference to the given adapter as its receiver with no arguments, so invoke
         * reads that adapter's items at call time.
         */
        GetImagesReference(ImageListAdapter adapter) {
            super(0, adapter, ImageListAdapter.class, "getImages", "getImages()Ljava/util/List;", 0);
        }

        @Override
        public final List<ImageData> invoke() {
            return ((ImageListAdapter) this.receiver).getImages();
        }
    }
    /**
     * The callback is also cast to SelectionTracker.SelectionListener for the tracker, so it must
     * implement that interface or construction throws ClassCastException.
     */
    public ImageListAdapter(ItemActionCallback itemActionCallback) {
        super(new ImageDiffCallback());
        Intrinsics.checkNotNullParameter(itemActionCallback, "callback");
        this.callback = itemActionCallback;
        this.selectionHelper = new SelectionTracker<>(this, new GetImagesReference(this), (SelectionTracker.SelectionListener) this.callback);
    }

    @Override
    public SelectionTracker<ImageData, RecyclerView.ViewHolder> getSelectionHelper() {
        return this.selectionHelper;
    }

    @Override
    public ImageData getImage(int position) {
        ImageData data = this.getItem(position);
        // getItem gives null for a position whose page is not loaded yet, so a default ImageData
        // is returned and binding never gets null.
        return data == null ? new ImageData(null, 0L, null, null, null, null, 63, null) : data;
    }
    @Override
    public List<ImageData> getImages() {
        ItemSnapshotList<ImageData> snapShot = snapshot();
        int placeholders = snapShot.getPlaceholdersBefore();
        // The snapshot's loaded items are wrapped as one page, so the loop runs once and copies
        // them into a new list that later loads do not change.
        Iterable pages = Collections.singletonList(snapShot.getItems());
        ArrayList list = new ArrayList<>();
        for (List page : (Iterable<List>) pages) {
            list.addAll(page);
        }
        Intrinsics.checkNotNullParameter(list, "items");
        return list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ImageViewHolder instances.
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((ImageViewHolder) holder).bind(this.getImage(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ItemDetailBinding binding = ItemDetailBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ImageViewHolder(binding, this.callback);
    }
}
