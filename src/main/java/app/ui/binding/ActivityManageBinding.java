/*
 * Inflates the activity_manage layout and gathers its views into one holder: an app bar
 * sub-binding, a list content sub-binding built from views found inside the content view, the
 * coordinator and the extended floating action button. inflate checks the required IDs in a fixed
 * order and stops at the first one it cannot find, throwing a NullPointerException that names it.
 * The content and listContent fields refer to the same ListContentBinding, so code reading either
 * name sees the same views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.garlenia.tuchuang.R;

public final class ActivityManageBinding {

    public final FrameLayout root;
    public final AppBarBinding appBar;
    public final ListContentBinding content;
    public final CoordinatorLayout coordinator;
    public final ExtendedFloatingActionButton fab;
    /** The list content under the name the manage screens read. */
    public final ListContentBinding listContent;

    /**
     * Stores the views as given without checking them for null; inflate is the path that makes
     * sure each one was found.
     */
    public ActivityManageBinding(FrameLayout root, AppBarBinding appBar, ListContentBinding content, CoordinatorLayout coordinator, ExtendedFloatingActionButton floatingActionButton) {
        this.root = root;
        this.appBar = appBar;
        this.content = content;
        this.coordinator = coordinator;
        this.fab = floatingActionButton;
        this.listContent = content;
    }

    public static ActivityManageBinding inflate(LayoutInflater layoutInflater) {
        // No parent is passed, so the root gets no parent layout params and attaching it is left
        // to the caller.
        View view = layoutInflater.inflate(R.layout.activity_manage, null, false);
        // missingId is set to each ID just before that ID is looked up, so when a lookup fails it
        // already holds the ID the exception should name.
        int missingId = R.id.appbar_layout;
        View appBarView = view.findViewById(R.id.appbar_layout);
        if (appBarView != null) {
            // bind throws its own NullPointerException, naming the toolbar, when the app bar view
            // has no toolbar child.
            AppBarBinding appBarBinding = AppBarBinding.bind(appBarView);
            missingId = R.id.content;
            View contentView = view.findViewById(R.id.content);
            if (contentView != null) {
                // Views of the included content layout are looked up and reported on the content view.
                int contentMissingId = R.id.load_failed;
                TextView textView = contentView.findViewById(R.id.load_failed);
                if (textView != null) {
                    contentMissingId = R.id.recycler_view;
                    RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
                    if (recyclerView != null) {
                        contentMissingId = R.id.swipe_refresh;
                        SwipeRefreshLayout swipeRefreshLayout = contentView.findViewById(R.id.swipe_refresh);
                        if (swipeRefreshLayout != null) {
                            // The content view is cast to ConstraintLayout; a content view of
                            // another type fails here with ClassCastException rather than with the
                            // missing-view message.
                            ListContentBinding listContentBinding = new ListContentBinding((ConstraintLayout) contentView, textView, recyclerView, swipeRefreshLayout);
                            missingId = R.id.coordinator;
                            CoordinatorLayout coordinatorLayout = view.findViewById(R.id.coordinator);
                            if (coordinatorLayout != null) {
                                missingId = R.id.fab;
                                ExtendedFloatingActionButton floatingActionButton = view.findViewById(R.id.fab);
                                if (floatingActionButton != null) {
                                    return new ActivityManageBinding((FrameLayout) view, appBarBinding, listContentBinding, coordinatorLayout, floatingActionButton);
                                }
                            }
                            // Reached when the coordinator or the fab is absent; missingId then
                            // holds whichever of the two was looked up last.
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                        }
                    }
                }
                // Reached when load_failed, recycler_view or swipe_refresh is missing inside
                // content; for example, with recycler_view absent, contentMissingId was set to
                // recycler_view just before the failed lookup, so that name is reported.
                throw new NullPointerException("Missing required view with ID: ".concat(contentView.getResources().getResourceName(contentMissingId)));
            }
        }
        // Reached when appbar_layout or content itself is missing, naming whichever was looked up
        // last.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
