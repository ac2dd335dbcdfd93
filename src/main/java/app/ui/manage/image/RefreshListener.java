/*
 * Starts the activity's refreshImages each time the user pulls to refresh on the
 * SwipeRefreshLayout.
 */
package app.ui.manage.image;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageActivity;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ManageImageActivity activity;

    @Override
    public final void onRefresh() {
        activity.refreshImages();
    }

    public RefreshListener(ManageImageActivity manageImageActivity) {
        this.activity = manageImageActivity;
    }
}
