/*
 * Holds the text view, recycler view and swipe-refresh layout of a list content area;
 * ListCoordinatorBinding fills them from load_failed, recycler_view and swipe_refresh. The root
 * argument is not stored.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ContentListBinding {

    public final TextView textView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public ContentListBinding(ConstraintLayout root, TextView textView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.textView = textView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
