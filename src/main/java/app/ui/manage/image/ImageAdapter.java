/*
 * Shows a list of ImageData in a RecyclerView. ImageDiffCallback compares each submitted list with
 * the previous one. Rows are built as ImageViewHolder objects from ItemDetailBinding, and each
 * holder passes its clicks to the shared ItemActionCallback. Selection state lives in a
 * SelectionTracker built over this adapter and a getter for the current list. Every committed list
 * change is also forwarded to the callback.
 */
package app.ui.manage.image;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.tasks.SelectionTracker;
import app.ui.binding.ItemDetailBinding;
import app.gallery.list.ImageDiffCallback;

import com.garlenia.tuchuang.architecture.model.api.ImageData;

import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

public final class ImageAdapter extends ListAdapter<ImageData, RecyclerView.ViewHolder> implements ImageAdapterContract {

    public final ItemActionCallback callback;

    /**
     * The tracker is created once in the constructor and is exposed through getSelectionHelper, so
     * callers share this one instance.
     */
    public final SelectionTracker<ImageData, RecyclerView.ViewHolder> selectionHelper;

    public ImageAdapter(ItemActionCallback itemActionCallback) {
        super(new ImageDiffCallback());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemActionCallback, "callback");
        this.callback = itemActionCallback;
        // The callback is cast to SelectionTracker.Listener, so the object passed in must
        // implement that interface as well, or construction fails with a ClassCastException.
        selectionHelper = new SelectionTracker<>(this, new CurrentListGetter(this), (SelectionTracker.Listener) itemActionCallback);
    }

    @Override
    public SelectionTracker<ImageData, RecyclerView.ViewHolder> getSelectionHelper() {
        return this.selectionHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        ((ImageViewHolder) holder).bind(getImage(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Passing false leaves attaching to RecyclerView, which adds the row view itself.
        ItemDetailBinding inflate = ItemDetailBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ImageViewHolder(inflate, callback);
    }

    @Override
    public ImageData getImage(int position) {
        // This reads the current list directly, so a position outside the list throws
        // IndexOutOfBoundsException.
        ImageData item = getCurrentList().get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        return item;
    }

    @Override
    public List<ImageData> getImages() {
        List<ImageData> currentList = getCurrentList();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentList, "currentList");
        return currentList;
    }

    @Override
    public void onCurrentListChanged(List<ImageData> previousList, List<ImageData> currentList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(previousList, "previousList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentList, "currentList");
        this.callback.onCurrentListChanged(previousList, currentList);
    }

    /**
     * Hands the tracker a function rather than a list, so each call reads the adapter's latest
     * list instead of the one present when the tracker was built.
     */
    private final class CurrentListGetter extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
        public CurrentListGetter(ImageAdapter imageAdapter) {
            super(0, imageAdapter, ImageAdapter.class, "getImages", "getImages()Ljava/util/List;", 0);
        }

        @Override
        public Object invoke() {
            List<ImageData> currentList = ((ImageAdapter) this.receiver).getCurrentList();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentList, "currentList");
            return currentList;
        }
    }
}
