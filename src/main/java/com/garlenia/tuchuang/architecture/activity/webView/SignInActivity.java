/*
 * Runs an OAuth implicit-grant sign-in for Imgur inside a WebView and stores the returned tokens.
 * onCreate loads the authorize URL, with a per-instance random state, only for the ACTION_AUTH
 * intent action. handleUrlLoading inspects each URL. A redirect carrying the state and every token
 * key is parsed from its fragment, saved through AppSettings and ends the activity with RESULT_OK.
 * A denial for the same state also finishes the activity, and third-party login or account pages
 * are intercepted with dialogs. onDestroy clears cookies and tears down the WebView.
 */
package com.garlenia.tuchuang.architecture.activity.webView;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import app.activity.tasks.BaseActivity;
import app.download.AppSettings;
import app.download.ImgurKeyPool;
import app.ui.binding.SignInBinding;
import app.ui.signin.BackClickListener;
import app.ui.signin.LegacyWebViewClient;
import app.ui.signin.ReloadDialogClickListener;
import app.ui.signin.SignInWebViewClient;

import com.garlenia.tuchuang.R;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;
import kotlin.text.StringsKt;
import c.g.a.c.w.AppHelpers;

@SuppressLint("SetJavaScriptEnabled")
public final class SignInActivity extends BaseActivity {

    public SignInBinding binding;
    /**
     * While true, third-party login URLs are stopped and a warning dialog is shown; when false
     * those URLs load normally.
     */
    public boolean thirdPartyWarned = true;
    /**
     * "Quickimgur" plus a random int, which may be negative (e.g. "Quickimgur-42"). It is sent in
     * the authorize URL and must appear in the redirect before any tokens are accepted.
     */
    public final String oauthState = "Quickimgur" + kotlin.random.Random.Default.nextInt();

    public static final void showProgress(SignInActivity activity, boolean show) {
        activity.binding.progressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Returns true when the URL was consumed (by finishing the activity or showing a dialog) and
     * false when the WebView should load it. The checks run in order: token redirect, denial,
     * third-party hosts, blocked Imgur pages.
     */
    public static final boolean handleUrlLoading(SignInActivity activity, WebView view, String url) {
        String state = activity.oauthState;
        boolean handled = false;
        // Each key is a case-sensitive substring test anywhere in the URL, so all seven must
        // appear, but not necessarily as separate fragment keys.
        boolean hasAuthData = StringsKt.contains(url, state, false) && StringsKt.contains(url, "access_token", false)
                && StringsKt.contains(url, "expires_in", false) && StringsKt.contains(url, "token_type", false)
                && StringsKt.contains(url, "refresh_token", false) && StringsKt.contains(url, "account_username", false)
                && StringsKt.contains(url, "account_id", false);
        if (hasAuthData) {
            AppSettings settings = AppSettings.INSTANCE;
            try {
                // The auth data comes in the URL fragment as key=value pairs
                String fragment = url.substring(url.indexOf("#") + 1);
                // E.g. "access_token=abc&expires_in=3600&…" becomes ["access_token=abc",
                // "expires_in=3600", …].
                List list = StringsKt.split(fragment, new String[]{"&"}, false, 0);
                Iterator iterator = list.iterator();
                String accessToken = null;
                long expiresIn = 0L;
                String tokenType = null;
                String refreshToken = null;
                String username = null;
                long accountId = 0L;
                while (iterator.hasNext()) {
                    String pair = (String) iterator.next();
                    // Each value is element 1 of a split on "=", so "expires_in=3600" gives 3600.
                    // A pair without "=" throws IndexOutOfBounds, caught below, and a later
                    // duplicate key overwrites an earlier one.
                    if (StringsKt.contains(pair, "access_token", false)) {
                        accessToken = StringsKt.split(pair, new String[]{"="}, false, 0).get(1);
                        continue;
                    }
                    if (StringsKt.contains(pair, "expires_in", false)) {
                        expiresIn = Long.parseLong(StringsKt.split(pair, new String[]{"="}, false, 0).get(1));
                        continue;
                    }
                    if (StringsKt.contains(pair, "token_type", false)) {
                        tokenType = StringsKt.split(pair, new String[]{"="}, false, 0).get(1);
                        continue;
                    }
                    if (StringsKt.contains(pair, "refresh_token", false)) {
                        refreshToken = StringsKt.split(pair, new String[]{"="}, false, 0).get(1);
                        continue;
                    }
                    if (StringsKt.contains(pair, "account_username", false)) {
                        username = StringsKt.split(pair, new String[]{"="}, false, 0).get(1);
                        continue;
                    }
                    if (StringsKt.contains(pair, "account_id", false)) {
                        accountId = Long.parseLong(StringsKt.split(pair, new String[]{"="}, false, 0).get(1));
                    }
                }
                // A missing string field throws here and goes to the catch. The two long fields
                // simply stay 0 if absent.
                Objects.requireNonNull(accessToken);
                Objects.requireNonNull(tokenType);
                Objects.requireNonNull(refreshToken);
                Objects.requireNonNull(username);
                // The result is only set to OK when saveAuthData reports success.
                handled = settings.saveAuthData(accessToken, expiresIn, tokenType, refreshToken, username, accountId);
            } catch (Exception e) {
                Timber.e(e);
                // Any parse or save failure wipes whatever auth data is stored, not just the
                // partial values.
                settings.clearAuthData();
            }
            if (handled) {
                activity.setResult(RESULT_OK);
            }
        } else if (!StringsKt.contains(url, "error=access_denied&state=" + state, false)) {
            // Plain substring tests, so any URL containing one of these words, in any part, takes
            // this path.
            if (StringsKt.contains(url, "facebook", false) || StringsKt.contains(url, "twitter", false)
                    || StringsKt.contains(url, "google", false) || StringsKt.contains(url, "yahoo", false)) {
                if (activity.thirdPartyWarned) {
                    view.reload();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.sign_in);
                    builder.setMessage(R.string.sign_in_hint_warring1);
                    // The listener receives the WebView and the intercepted URL for the "try
                    // anyway" choice.
                    builder.setPositiveButton(R.string.try_anyway, new ReloadDialogClickListener(activity, view, url));
                    AppHelpers.cancelButton(builder, null, null, 3, null);
                    builder.show();
                    return true;
                }
                return false;
            }
            // Registration, password reset and terms pages are blocked: a message is shown and
            // true stops the load.
            if (StringsKt.contains(url, "imgur.com/register", false)
                    || StringsKt.contains(url, "imgur.com/signin/forgotpassword", false)
                    || StringsKt.contains(url, "imgur.com/tos", false)) {
                AppHelpers.showMessageDialog(activity, activity.getString(R.string.sign_in),
                        activity.getString(R.string.sign_in_hint_warring2));
                return true;
            }
            return false;
        }
        activity.finish();
        return true;
    }

    @Override
    public View getSnackbarContainer() {
        return binding.coordinator;
    }

    @Override
    public View getSnackbarAnchorView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If inflation fails, binding stays null (onDestroy checks this) and the caller gets
        // RESULT_CANCELED.
        try {
            binding = SignInBinding.inflate(getLayoutInflater());
            setContentView(binding.root);
        } catch (Exception e) {
            Timber.e(e);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        setSupportActionBar(binding.appBar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        binding.appBar.toolbar.setNavigationOnClickListener(new BackClickListener(this));

        BaseActivity.initSlidrDefault(this, null, null, false, 7, null);

        WebView webView = binding.webView;
        // Never allows HTTP subresources on the HTTPS sign-in pages.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);

        WebViewClient client;
        // Only API 24 and above get SignInWebViewClient; API 23 and below use LegacyWebViewClient.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            client = new SignInWebViewClient(this);
        } else {
            client = new LegacyWebViewClient(this);
        }
        binding.webView.setWebViewClient(client);

        // response_type=token makes the server return tokens in the URL fragment, which
        // handleUrlLoading parses. Any other intent action finishes the activity without loading
        // anything.
        if ("ACTION_AUTH".equals(getIntent().getAction())) {
            binding.webView.loadUrl(AppHelpers.apiUrl("https://api.imgur.com/oauth2/authorize?client_id=") + ImgurKeyPool.getCurrentKey()
                    + "&response_type=token&state=" + oauthState);
            showSignInHint();
            return;
        }
        finish();
    }

    /**
     * Shows a three-paragraph hint dialog and colours every case-insensitive occurrence of the
     * first paragraph's text with colorAccent.
     */
    public final void showSignInHint() {
        String title = getString(R.string.hint);
        String message = getString(R.string.sign_in_hint_warring) + "\n\n"
                + getString(R.string.sign_in_hint_warring1) + "\n\n"
                + getString(R.string.sign_in_hint_warring3);
        int start = 0;
        TextView textView = AppHelpers.messageView(AppHelpers.showMessageDialog(this, title, message, false));
        if (textView != null) {
            // Highlight every occurrence of the warning in the dialog text
            String keyword = getString(R.string.sign_in_hint_warring);
                SpannableString spannable = new SpannableString(textView.getText());
            while (true) {
                // Each search starts at the end of the previous match: a 10-character keyword
                // found at 0 spans 0–10, and the next search begins at 10.
                int index = StringsKt.indexOf(spannable, keyword, start, true);
                if (index == -1) {
                    // The text is written back once, after all spans are applied.
                    textView.setText(spannable, TextView.BufferType.SPANNABLE);
                    return;
                }
                start = keyword.length() + index;
                spannable.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(textView.getContext().getResources(),
                        R.color.colorAccent, null)), index, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves the activity only when there is no page
        // to go back to.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_webview, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Removes every cookie, so the next sign-in does not reuse this session.
        CookieManager.getInstance().removeAllCookies(null);
        // binding stays null when onCreate could not inflate the layout.
        if (binding != null) {
            WebView webView = binding.webView;
            // Blanks the page, then clears history and cache (true also deletes disk files) before
            // destroying the WebView.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The hint menu item shows the same dialog that appears when sign-in starts.
        if (item.getItemId() == R.id.hint) {
            showSignInHint();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
