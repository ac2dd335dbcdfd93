/*
 * Swipe-to-refresh handler. Each pull-down gesture asks the manage activity to refresh its album
 * adapter.
 */
package app.manage.album;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ManageActivity activity;

    @Override
    public final void onRefresh() {
        activity.refreshAdapter();
    }

    public RefreshListener(ManageActivity activity) {
        this.activity = activity;
    }
}
