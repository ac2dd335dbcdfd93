/*
 * Holds the recycler view and swipe-refresh layout of a list content area. swipeRefresh, refresh
 * and swipeRefreshLayout all refer to the same SwipeRefreshLayout, so setting refreshing through
 * one name is seen through the others.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ListContentBinding {

    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    /** The swipe-refresh wrapper under the names the manage screens read. */
    public final SwipeRefreshLayout refresh;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public ListContentBinding(ConstraintLayout root, TextView textView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.refresh = swipeRefresh;
        this.swipeRefreshLayout = swipeRefresh;
    }
}
