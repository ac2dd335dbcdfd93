/*
 * Shrinks the host activity's extended floating button when the list scrolls down and extends it
 * on any other scroll, leaving it alone while the fragment is in action mode.
 */
package app.main.history;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.signin.ExtendedFabHolder;

public final class ScrollToggleListener extends RecyclerView.OnScrollListener {
    
    public final HistoryFragment fragment;
    
    @Override
    public void onScrolled(@org.jetbrains.annotations.NotNull
    RecyclerView recyclerView, int dx, int dy) {
        // While action mode is active the button keeps whatever state it had.
        if (!fragment.isActionMode()) {
            ExtendedFabHolder fabHolder = fragment.getHostActivity().fabBinding;
            // Scrolling down and scrolling up switch the FAB between its two states
            if (dy > 0) {
                fabHolder.fab.shrink();
            } else {
                // dy of zero also lands here, so a purely horizontal scroll extends the button.
                fabHolder.fab.extend();
            }
        }
    }
    
    public ScrollToggleListener(HistoryFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
