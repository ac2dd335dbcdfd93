/*
 * Supplies one ImageViewerFragment per entry in models to a ViewPager2, passing each fragment its
 * ImageRequest in its arguments. Item ids come from each model's position field rather than the
 * list index. containsItem matches on that same field, so FragmentStateAdapter can tell which
 * saved fragments still belong to the current list.
 */
package app.imageviewer;

import android.os.Bundle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity.ViewerState.ImageRequest;

import androidx.fragment.app.FragmentManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ImageViewerPagerAdapter extends FragmentStateAdapter {
    /**
     * Starts out empty, so the pager shows no pages until a list is assigned.
     */
    public List<ImageRequest> models = kotlin.collections.CollectionsKt.emptyList();

    public ImageViewerPagerAdapter(FragmentManager fragmentManager, androidx.lifecycle.Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public androidx.fragment.app.Fragment createFragment(int position) {
        ImageRequest model = models.get(position);
        androidx.fragment.app.Fragment fragment = new ImageViewerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("IMAGE_VIEWER_MODEL", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // The stable id is the model's position, so containsItem has to search by that same value.
        return models.get(position).position;
    }

    @Override
    public boolean containsItem(long itemId) {
        List<ImageRequest> data = models;
        // An empty list holds no ids, so it returns false without iterating.
        boolean isEmpty = (data instanceof Collection) && data.isEmpty();
        if (isEmpty) return false;
        Iterator<ImageRequest> iterator = data.iterator();

        // A linear scan of the list. With positions 4 and 7, an id of 7 matches on the second
        // step, while an id of 5 returns false once the iterator runs out.
        do {
            if (!iterator.hasNext()) {
                return false;
            }
        } while (iterator.next().position != itemId);
        return true;
    }
}
