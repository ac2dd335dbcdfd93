/*
 * Inflates list_coordinator and holds its root, app bar binding, a ContentListBinding built from
 * views inside the content view, and the coordinator. It makes no presence checks of its own; only
 * AppBarBinding.bind checks for the toolbar, so each findViewById result goes straight into the
 * bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlenia.tuchuang.R;

public final class ListCoordinatorBinding {

    public final CoordinatorLayout root;
    public final AppBarBinding appBar;
    public final CoordinatorLayout coordinator;
    public final ContentListBinding content;

    public ListCoordinatorBinding(CoordinatorLayout root, AppBarBinding appBar, ContentListBinding content, CoordinatorLayout coordinatorLayout) {
        this.root = root;
        this.appBar = appBar;
        this.coordinator = coordinatorLayout;
        this.content = content;
    }

    /** Inflates list_coordinator with no parent; the caller sets root as the content view. */
    public static ListCoordinatorBinding inflate(LayoutInflater layoutInflater) {
        CoordinatorLayout root = (CoordinatorLayout) layoutInflater.inflate(R.layout.list_coordinator, null, false);
        View content = root.findViewById(R.id.content);
        // The three list views are searched inside content, not from the root.
        ContentListBinding contentBinding = new ContentListBinding((ConstraintLayout) content,
                content.findViewById(R.id.load_failed), content.findViewById(R.id.recycler_view),
                content.findViewById(R.id.swipe_refresh));
        // root is passed for both the root and coordinator arguments, so those two fields hold one
        // object.
        return new ListCoordinatorBinding(root, AppBarBinding.bind(root.findViewById(R.id.appbar_layout)), contentBinding, root);
    }
}
