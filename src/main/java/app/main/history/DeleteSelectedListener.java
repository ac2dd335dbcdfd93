/*
 * On click, launches a fragment task running DeleteItemAction with the fragment and the list
 * captured at construction. The field holds that same list object, not a copy.
 */
package app.main.history;

import android.view.View;

import com.garlenia.tuchuang.base.BaseFragment;

import java.util.List;

public final class DeleteSelectedListener implements View.OnClickListener {
    public DeleteSelectedListener(HistoryFragment historyFragment, List list) {
        this.fragment = historyFragment;
        this.deletedItems = list;
    }

    public final HistoryFragment fragment;
    public final List deletedItems;

    @Override
    public final void onClick(View it) {
        BaseFragment.launchTask(fragment, null, new DeleteItemAction(fragment, deletedItems, null), 1, null);
    }
}
