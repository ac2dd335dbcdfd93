/*
 * Observes a category list, pushes it into the main pager adapter, and then jumps to the
 * configured home page if the pager has enough pages.
 */
package app.main.handlers;

import app.download.AppSettings;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

import java.util.List;

public final class PagerListObserver implements androidx.lifecycle.Observer<Object> {
    public final MainActivity activity;

    public PagerListObserver(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onChanged(Object o) {
        List list = (List) o;
        // An equal list is ignored, so a repeated emission neither rebuilds the adapter nor moves
        // the pager.
        if (kotlin.jvm.internal.Intrinsics.areEqual(activity.pagerAdapter.categories, list)) return;
        int prevSize = activity.pagerAdapter.categories.size();
        int updateSize = list.size();
        activity.pagerAdapter.categories = list;
        activity.pagerAdapter.notifyDataSetChanged();
        // The home value is a page index. With home 2, the jump happens only when there are at
        // least 3 pages, and passing false skips the scroll animation.
        if (activity.pagerAdapter.getItemCount() > AppSettings.INSTANCE.getCategoryHome())
            activity.getBinding().content.viewPager.setCurrentItem(AppSettings.INSTANCE.getCategoryHome(), false);
    }


}
