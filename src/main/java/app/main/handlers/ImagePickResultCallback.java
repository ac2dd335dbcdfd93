/*
 * Activity result callback that forwards the result code, together with an ImagePickAction built
 * from the same result, to the activity's handleResult.
 */
package app.main.handlers;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;


public final class ImagePickResultCallback implements androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
    public final MainActivity activity;

    public ImagePickResultCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onActivityResult(androidx.activity.result.ActivityResult result) {
        // The action keeps the whole result because it needs the returned intent as well as the
        // code.
        activity.handleResult(result.getResultCode(), new ImagePickAction(result, activity));
    }

}
