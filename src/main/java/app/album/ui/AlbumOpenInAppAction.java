/*
 * A zero-argument callback that hands the album's URL to MainActivity and then closes the album
 * viewer. It starts an explicit Intent with the custom action and the URL under ADD_URL_TO_APP,
 * finishes the activity, and returns Unit as Function0 requires.
 */
package app.album.ui;

import android.content.Intent;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import com.garlenia.tuchuang.architecture.activity.viewer.album.AlbumViewerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlbumOpenInAppAction extends Lambda implements Function0 {
    public final AlbumViewerActivity activity;

    public AlbumOpenInAppAction(AlbumViewerActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        intent.setAction("action.upload.URL.VIEWER");
        intent.putExtra("ADD_URL_TO_APP", activity.url);
        activity.startActivity(intent);
        this.activity.finish();

        return Unit.INSTANCE;
    }
}
