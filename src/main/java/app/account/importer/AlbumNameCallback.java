/*
 * Callback taking one string: invoke passes that album name, together with the upload parameters
 * captured at construction, to the controller's createAlbumThenUpload and returns the Kotlin unit
 * value.
 */
package app.account.importer;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

import app.activity.tasks.BaseActivity;
import app.upload.UploadParams;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AlbumNameCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public final MainActivity activity;

    public final UploadParams uploadParams;

    public final UploadController controller;

    public AlbumNameCallback(MainActivity activity, UploadParams uploadParams, UploadController controller) {
        // Arity 1 tells the Kotlin lambda base class that this function takes one argument.
        super(1);
        this.activity = activity;
        this.uploadParams = uploadParams;
        this.controller = controller;
    }

    @Override
    public Unit invoke(String albumName) {
        controller.createAlbumThenUpload(albumName, uploadParams);
        return Unit.INSTANCE;
    }
}
