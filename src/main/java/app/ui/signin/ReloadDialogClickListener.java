/*
 * Dialog button handler that clears the activity's thirdPartyWarned flag and then reloads the
 * stored URL.
 */
package app.ui.signin;

import android.content.DialogInterface;
import android.webkit.WebView;

import com.garlenia.tuchuang.architecture.activity.webView.SignInActivity;

public final class ReloadDialogClickListener implements DialogInterface.OnClickListener {
    public final SignInActivity activity;
    public final String url;
    public final WebView webView;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.thirdPartyWarned = false;
        // When webView is null, only the flag is reset and nothing is reloaded.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public ReloadDialogClickListener(SignInActivity activity, WebView webView, String url) {
        this.activity = activity;
        this.webView = webView;
        this.url = url;
    }
}
