/*
 * WebView client for the sign-in page that shows progress while a page loads and passes
 * URL-loading decisions to SignInActivity.
 */
package app.ui.signin;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garlenia.tuchuang.architecture.activity.webView.SignInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LegacyWebViewClient extends WebViewClient {
    public final SignInActivity activity;

    public LegacyWebViewClient(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        SignInActivity.showProgress(this.activity, false);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        SignInActivity.showProgress(this.activity, true);
    }

    /**
     * This is the string-URL overload of WebViewClient. A true result from handleUrlLoading means
     * the WebView does not load the URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        return SignInActivity.handleUrlLoading(this.activity, view, url);
    }
}
