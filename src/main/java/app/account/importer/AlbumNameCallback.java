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

    public final UploadParams uploadParams;

    public final UploadController controller;

    public AlbumNameCallback(MainActivity activity, UploadParams uploadParams, UploadController controller) {
        super(1);
        this.activity = activity;
        this.uploadParams = uploadParams;
        this.controller = controller;
    }

    @Override
    public kotlin.Unit invoke(String albumName) {
        controller.createAlbumThenUpload(albumName, uploadParams);
        return kotlin.Unit.INSTANCE;
    }
}
