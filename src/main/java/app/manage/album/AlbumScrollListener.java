package app.manage.album;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity;

/**
 * Toggles the floating action button while the list is scrolled.
 */
public final class AlbumScrollListener extends RecyclerView.OnScrollListener {
    public final ManageActivity activity;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A dy of zero takes the else branch, the same as scrolling up, for example on a layout
        // pass with no vertical movement.
        if (dy > 0) {
            // Scrolling down.
            activity.binding.fab.shrink();
        } else {
            // Scrolling up.
            activity.binding.fab.extend();
        }
    }

    public AlbumScrollListener(ManageActivity activity) {
        super();
        this.activity = activity;
    }
}
