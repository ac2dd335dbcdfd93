/*
 * Observes the image list for the image viewer and switches between an empty placeholder and the
 * pager. An empty list shows emptyView and hides the pager. A non-empty list goes to the pager
 * adapter, which is told that the whole data set changed. The pager then jumps, without animation,
 * to the position saved in the shared ViewerState if that index still exists in the new list.
 */
package app.image.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import app.imageviewer.ImageViewerPagerAdapter;

import app.ui.binding.ImageViewerBinding;

import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ImageListObserver implements Observer {
    public final ImageViewerActivity activity;

    public ImageListObserver(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        boolean isEmpty;
        // A null value is handled like an empty list, so it also shows the placeholder.
        if (list != null && !list.isEmpty()) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        if (isEmpty) {
            ImageViewerBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.emptyView.setVisibility(View.VISIBLE);
            binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // INVISIBLE, not GONE, so the pager keeps its layout space.
            binding.pager.setVisibility(View.INVISIBLE);
        } else {
            ImageViewerPagerAdapter pagerAdapter = activity.pagerAdapter;
            if (pagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw null;
            }

            Intrinsics.checkNotNullExpressionValue(list, "it");
            Intrinsics.checkNotNullParameter(list, "value");
            // A list that was empty before left the placeholder up and the pager hidden.
            activity.binding.emptyView.setVisibility(View.GONE);
            activity.binding.pager.setVisibility(View.VISIBLE);
            // The adapter keeps this list reference, and notifyDataSetChanged rebinds every page
            // because no finer-grained change is computed.
            pagerAdapter.models = list;
            pagerAdapter.notifyDataSetChanged();
            int position = activity.getViewerViewModel().getViewerState().currentPosition;
            // Reads the adapter again for the size check: with three images and a saved position
            // of 5, the pager stays where it is, while a saved position of 2 shows the third
            // image.
            pagerAdapter = activity.pagerAdapter;
            if (pagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw null;
            }

            // Restore the last viewed page if it still exists
            if (position < pagerAdapter.getItemCount()) {
                ImageViewerBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // false skips the smooth scroll, so the pager lands on the saved page directly;
                // the position is read from the state again rather than from the local copy.
                binding.pager.setCurrentItem(activity.getViewerViewModel().getViewerState().currentPosition, false);
            }
        }

    }
}
