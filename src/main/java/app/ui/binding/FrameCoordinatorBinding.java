/*
 * Inflates activity_category into a FrameLayout root and gathers an app bar binding, a
 * RecyclerBinding over the recycler inside the content view, the coordinator and the extended
 * floating action button. inflate checks appbar_layout, content's recycler_view, coordinator and
 * fab in that order, keeping the ID under test in missingId so the exception names the first one
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.tuchuang.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FrameCoordinatorBinding {

    public final FrameLayout root;
    public final AppBarBinding appBar;
    public final CoordinatorLayout coordinator;
    public final ExtendedFloatingActionButton fab;
    public final RecyclerBinding recycler;

    /**
     * The argument order puts recycler before coordinator, unlike the field order; all are stored
     * without null checks.
     */
    public FrameCoordinatorBinding(FrameLayout root, AppBarBinding appBar, RecyclerBinding recycler, CoordinatorLayout coordinator, ExtendedFloatingActionButton floatingActionButton) {
        this.root = root;
        this.appBar = appBar;
        this.recycler = recycler;
        this.coordinator = coordinator;
        this.fab = floatingActionButton;
    }

    /**
     * Inflates activity_category with no parent. Throws NullPointerException naming the first
     * missing view.
     */
    public static FrameCoordinatorBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.activity_category, null, false);
        int missingId = R.id.appbar_layout;
        View appBar = view.findViewById(R.id.appbar_layout);
        if (appBar != null) {
            missingId = R.id.content;
            ConstraintLayout content = view.findViewById(R.id.content);
            // A missing content view and a content view without recycler_view both leave
            // recyclerView null, and both are reported as content, since missingId is not advanced
            // to recycler_view.
            RecyclerView recyclerView = content == null ? null : content.findViewById(R.id.recycler_view);
            if (recyclerView != null) {
                missingId = R.id.coordinator;
                CoordinatorLayout coordinator = view.findViewById(R.id.coordinator);
                if (coordinator != null) {
                    missingId = R.id.fab;
                    ExtendedFloatingActionButton fab = view.findViewById(R.id.fab);
                    if (fab != null) {
                        // AppBarBinding.bind runs only after every other view is found, so a
                        // missing toolbar surfaces last, through bind's own exception.
                        return new FrameCoordinatorBinding((FrameLayout) view, AppBarBinding.bind(appBar),
                                new RecyclerBinding(content, recyclerView), coordinator, fab);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
