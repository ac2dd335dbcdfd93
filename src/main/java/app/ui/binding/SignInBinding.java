/*
 * Inflates activity_sign_in and holds its CoordinatorLayout root, app bar binding, linear progress
 * indicator and web view. inflate requires appbar_layout, progressBar and web_view in that order
 * and throws a NullPointerException naming the first absent one. The root itself serves as the
 * coordinator, so root and coordinator are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.garlenia.tuchuang.R;

public final class SignInBinding {

    public final CoordinatorLayout root;
    public final CoordinatorLayout coordinator;
    public final AppBarBinding appBar;
    public final LinearProgressIndicator progressBar;
    public final WebView webView;

    public SignInBinding(CoordinatorLayout root, AppBarBinding appBar, CoordinatorLayout coordinator, LinearProgressIndicator progressBar, WebView webView) {
        this.root = root;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public static SignInBinding inflate(LayoutInflater layoutInflater) {
        int missingId;
        View view = layoutInflater.inflate(R.layout.activity_sign_in, null, false);
        int id = R.id.appbar_layout;
        View appBarView = view.findViewById(R.id.appbar_layout);
        if (appBarView != null) {
            // The app bar is bound before the other lookups, so a missing toolbar throws from
            // AppBarBinding.bind even if later views are also absent.
            AppBarBinding appBarBinding = AppBarBinding.bind(appBarView);
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            id = R.id.progressBar;
            LinearProgressIndicator linearProgressIndicator = view.findViewById(R.id.progressBar);
            if (linearProgressIndicator != null) {
                id = R.id.web_view;
                WebView webView = view.findViewById(R.id.web_view);
                if (webView != null) {
                    return new SignInBinding(coordinatorLayout, appBarBinding, coordinatorLayout, linearProgressIndicator, webView);
                }
            }
            // When the app bar was found, id already names whichever of progressBar or web_view
            // failed; the else branch covers a missing appbar_layout.
            missingId = id;
        } else {
            missingId = R.id.appbar_layout;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
