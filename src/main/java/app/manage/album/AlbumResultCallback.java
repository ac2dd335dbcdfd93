/*
 * Handles the result of an activity started from the manage screen. The album list is reloaded
 * only when that activity reports success.
 */
package app.manage.album;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity;

public final class AlbumResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ManageActivity activity;

    @Override
    public final void onActivityResult(ActivityResult result) {
        // A cancelled result, or any other code, leaves the list unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Refresh data to updated view.
            activity.refreshAdapter();
        }
    }

    public AlbumResultCallback(ManageActivity activity) {
        this.activity = activity;
    }
}
