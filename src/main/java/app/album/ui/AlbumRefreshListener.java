/*
 * Turns a swipe-to-refresh gesture on the album list into a call to the activity's refreshAlbum;
 * it keeps no state of its own.
 */
package app.album.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlenia.tuchuang.architecture.activity.viewer.album.AlbumViewerActivity;

public final class AlbumRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AlbumViewerActivity activity;

    public AlbumRefreshListener(AlbumViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.refreshAlbum();
    }
}
