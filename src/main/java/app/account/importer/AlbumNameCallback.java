package app.account.importer;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

import app.activity.tasks.BaseActivity;
import app.upload.UploadParams;

/**
 * Takes the value as a String, and the cast throws on any other type. It starts
 * UploadAccountCoroutine with that name, the UploadParams and the UploadController, then returns
 * the unit value.
 */
public final class AlbumNameCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final MainActivity activity;

    public final UploadParams albumHolder;

    public final UploadController callback;

    public AlbumNameCallback(MainActivity activity, UploadParams albumHolder, UploadController callback) {
        super(1);
        this.activity = activity;
        this.albumHolder = albumHolder;
        this.callback = callback;
    }

    @Override
    public kotlin.Unit invoke(String value) {
        String albumName = (String) value;
        MainActivity activity = this.activity;
        callback.createAlbumThenUpload(albumName, albumHolder);
        return kotlin.Unit.INSTANCE;
    }
}
