package app.album.ui;

import android.view.View;

import com.garlenia.tuchuang.architecture.activity.viewer.album.AlbumViewerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that finishes the album viewer activity; a null activity throws first.
 */
public final class AlbumCloseClickListener implements View.OnClickListener {
    public final AlbumViewerActivity activity;

    public AlbumCloseClickListener(AlbumViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        AlbumViewerActivity this_ = this.activity;
        int requestCode = AlbumViewerActivity.requestCode;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        this_.finish();
    }
}
