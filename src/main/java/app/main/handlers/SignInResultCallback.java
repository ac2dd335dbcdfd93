package app.main.handlers;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

import h.a.e.a;

/**
 * Passes the result code to handleResult, with a SignInResultAction holding the full result and
 * the activity.
 */
public final class SignInResultCallback implements h.a.e.b {
    public final MainActivity activity;

    public SignInResultCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void a(Object o) {
        MainActivity activity = this.activity;
        a result = (a) o;
        int unused = MainActivity.companionMarker;
        activity.handleResult(result.f, new SignInResultAction(result, activity));
    }

}
