/*
 * Takes the main activity from the SearchController and looks up the history fragment again on
 * each text change instead of caching it, so the fragment found at that moment gets the text.
 */
package app.account.importer;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

import app.main.history.HistoryFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards every change of the search text to the history fragment returned by
 * findHistoryFragment.
 */
public final class SearchQueryListener implements FloatingSearchView.OnQueryChangeListener {

    public final SearchController searchController;

    public SearchQueryListener(SearchController searchController) {
        this.searchController = searchController;
    }

    @Override
    public final void onSearchTextChanged(String oldQuery, String newQuery) {
        HistoryFragment fragment = MainActivity.findHistoryFragment(searchController.mainActivity, 0, 1);
        // When no fragment is found, the change is dropped. The old query is never used; only the
        // new text is passed on.
        if (fragment != null) {
            Intrinsics.checkNotNullExpressionValue(newQuery, "newQuery");
            fragment.search(newQuery);
        }
    }
}
