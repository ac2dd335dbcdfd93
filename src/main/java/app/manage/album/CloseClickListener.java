/*
 * Click handler that closes the manage screen by finishing its activity. The clicked view is
 * ignored, so it fits any close button.
 */
package app.manage.album;

import android.view.View;

import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final ManageActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public CloseClickListener(ManageActivity activity) {
        this.activity = activity;
    }
}
