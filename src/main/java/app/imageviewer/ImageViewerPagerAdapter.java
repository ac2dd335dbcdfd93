package app.imageviewer;

import android.os.Bundle;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity.Launcher.ImageRequest;

import h.o.b.f0;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Creates one fragment per ImageRequest. models starts as an empty list until it is replaced.
 */
public final class ImageViewerPagerAdapter extends FragmentStateAdapter {
    public List<ImageRequest> models = kotlin.collections.CollectionsKt.emptyList();

    public ImageViewerPagerAdapter(f0 fragmentManager, h.r.i_2 lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public h.o.b.m_2 createFragment(int position) {
        ImageRequest model = models.get(position);
        h.o.b.m_2 fragment = new ImageViewerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("IMAGE_VIEWER_MODEL", model);
        fragment.H0(bundle);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // Ids are model.position, not list indexes. Duplicate positions would make two pages share
        // one id.
        return models.get(position).position;
    }

    @Override
    public boolean containsItemId(long itemId) {
        // Must match getItemId by searching the same position field. An empty list returns false
        // without iterating.
        List<ImageRequest> data = models;
        boolean isEmpty = (data instanceof Collection) && data.isEmpty();
        if (isEmpty) return false;
        Iterator<ImageRequest> iterator = data.iterator();

        do {
            if (!iterator.hasNext()) {
                return false;
            }
        } while (iterator.next().position != itemId);
        return true;
    }
}
