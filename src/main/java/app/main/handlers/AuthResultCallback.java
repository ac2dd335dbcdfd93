package app.main.handlers;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;


/**
 * Passes the result code to handleResult, with an AuthSuccessAction holding the full result and
 * the activity.
 */
public final class AuthResultCallback implements androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
    public final MainActivity activity;

    public AuthResultCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onActivityResult(androidx.activity.result.ActivityResult result) {
        activity.handleResult(result.getResultCode(), new AuthSuccessAction(result, activity));
    }


}
