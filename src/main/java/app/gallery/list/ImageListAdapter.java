package app.gallery.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.tasks.SelectionTracker;
import app.ui.binding.ItemDetailBinding;
import app.ui.manage.image.ImageAdapterContract;

import com.garlenia.tuchuang.architecture.model.api.ImageData;

import h.u.f1;
import h.u.t1;
import h.u.x0;

import java.util.ArrayList;
import java.util.List;

import l.l.e;
import l.q.c.i_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds ImageData to ImageViewHolder rows and owns the selection tracker, which reads the current
 * items through getImages().
 */
public final class ImageListAdapter extends f1<ImageData, RecyclerView.b0> implements ImageAdapterContract {
    public final ItemActionCallback callback;
    public final SelectionTracker<ImageData, RecyclerView.b0> differ;

    // function reference to getImages(), handed to the selection tracker
    final class GetImagesReference extends i_2 implements kotlin.jvm.functions.Function0 {
        GetImagesReference(ImageListAdapter adapter) {
            super(0, adapter, ImageListAdapter.class, "getImages", "getImages()Ljava/util/List;", 0);
        }

        @Override
        public final List<ImageData> invoke() {
            return ((ImageListAdapter) this.g).getImages();
        }
    }
    public ImageListAdapter(ItemActionCallback itemActionCallback) {
        super(new ImageDiffCallback(), null, null, 6);
        Intrinsics.checkNotNullParameter(itemActionCallback, "callback");
        this.callback = itemActionCallback;
        // The callback is cast to SelectionListener, so it must also implement that interface or
        // construction fails with ClassCastException.
        this.differ = new SelectionTracker<>(this, new GetImagesReference(this), (SelectionTracker.SelectionListener) this.callback);
    }

    @Override
    public SelectionTracker<ImageData, RecyclerView.b0> getSelectionHelper() {
        return this.differ;
    }

    @Override
    public ImageData getImage(int position) {
        ImageData data = this.i(position);
        // A position with no loaded item gets a default ImageData, so bind is never handed null.
        return data == null ? new ImageData(null, 0L, null, null, null, null, 63, null) : data;
    }
    @Override
    public List<ImageData> getImages() {
        x0 snapShot = b.c_5.a_4;
        int placeholders = snapShot.e_2;
        Iterable pages = snapShot.c_5;
        ArrayList list = new ArrayList<>();
        // Collects the items of every loaded page, in page order, into a new list that belongs to
        // the caller.
        for (t1 page : (Iterable<t1>) pages) {
            e.a(list, page.d);
        }
        Intrinsics.checkNotNullParameter(list, "items");
        return list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.b0 holder, int position) {
        // Assumes the holder is an ImageViewHolder, as onCreateViewHolder always returns.
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((ImageViewHolder) holder).bind(this.getImage(position));
    }

    @Override
    public RecyclerView.b0 onCreateViewHolder(ViewGroup viewGroup, int type) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ItemDetailBinding inflate = ItemDetailBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n                LayoutInflater.from(parent.context),\n                parent,\n                false\n            )");
        return new ImageViewHolder(inflate, this.callback);
    }
}
