/*
 * Forwards a sign-in activity result to the activity's handleResult as its result code, plus a
 * SignInResultAction built from the same result and activity.
 */
package app.main.handlers;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

import androidx.activity.result.ActivityResult;

public final class SignInResultCallback implements androidx.activity.result.ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public SignInResultCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        activity.handleResult(result.getResultCode(), new SignInResultAction(result, activity));
    }

}
