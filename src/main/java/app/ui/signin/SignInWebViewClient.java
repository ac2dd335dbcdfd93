/*
 * WebView client for the sign-in page built on the request-based overload. It toggles the
 * activity's progress indicator at page start and finish.
 */
package app.ui.signin;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garlenia.tuchuang.architecture.activity.webView.SignInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SignInWebViewClient extends WebViewClient {
    public final SignInActivity activity;

    public SignInWebViewClient(SignInActivity activity) {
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

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        // The request is reduced to its URL string, so this client and LegacyWebViewClient share
        // the same handleUrlLoading decision.
        String urlString = request.getUrl().toString();
        return SignInActivity.handleUrlLoading(activity, view, urlString);
    }
}
