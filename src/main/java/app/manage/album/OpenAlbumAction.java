package app.manage.album;

import app.activity.tasks.BaseActivity;

import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Starts OpenAlbumBlock for the album name captured at construction, as an IO task with
 * processing.
 */
public final class OpenAlbumAction extends Lambda implements Function0 {
    public final ManageActivity activity;
    public final String name;

    @Override
    public Object invoke() {
        BaseActivity.launchIOWithProcessing(activity, null, null, new OpenAlbumBlock(activity, name, null), 3, null);
        return Unit.INSTANCE;
    }

    public OpenAlbumAction(ManageActivity activity, String name) {
        super(0);
        this.activity = activity;
        this.name = name;
    }
}
