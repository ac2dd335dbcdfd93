/*
 * Click listener that only forwards the click to the sign-in activity's back handling.
 */
package app.ui.signin;

import android.view.View;

import com.garlenia.tuchuang.architecture.activity.webView.SignInActivity;

public final class BackClickListener implements View.OnClickListener {
    public final SignInActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public BackClickListener(SignInActivity activity) {
        this.activity = activity;
    }
}
