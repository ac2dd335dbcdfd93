/*
 * A click listener that closes the album viewer by finishing the AlbumViewerActivity it was given;
 * it ignores the clicked view.
 */
package app.album.ui;

import android.view.View;

import com.garlenia.tuchuang.architecture.activity.viewer.album.AlbumViewerActivity;

public final class AlbumCloseClickListener implements View.OnClickListener {
    public final AlbumViewerActivity activity;

    public AlbumCloseClickListener(AlbumViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
