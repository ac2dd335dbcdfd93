/*
 * Holds the activity and album id for a delete choice. Invoking it only starts the deletion behind
 * the processing dialog; DeleteAlbumBlock does the work.
 */
package app.manage.album;

import app.activity.tasks.BaseActivity;

import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Starts DeleteAlbumBlock for the album id captured at construction, as an IO task with
 * processing.
 */
public final class DeleteAlbumAction extends Lambda implements Function0 {
    public final ManageActivity activity;
    public final String albumId;

    @Override
    public Object invoke() {
        // Each invoke starts a separate task with a new block. The null completion is unused by
        // the block, which gets its scope and tag when the task runs it.
        BaseActivity.launchIOWithProcessing(activity, null, null, new DeleteAlbumBlock(activity, albumId, null), 3, null);
        return Unit.INSTANCE;
    }

    public DeleteAlbumAction(ManageActivity activity, String albumId) {
        super(0);
        this.activity = activity;
        this.albumId = albumId;
    }
}
