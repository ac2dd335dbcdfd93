/*
 * Robolectric tests that drive MainActivity's drawer header and SignInActivity's WebView client
 * against StandIn's server, then check what lands in AppSettings, the toasts, the dialogs and the
 * header's views. Each test starts from emptied settings and zeroed SharedState times, and close
 * undoes the test's setup. signIn runs the whole page round trip: it reads the authorize address
 * the page loaded, fetches it from the server without following redirects, and feeds the redirect
 * back through the page's client. The expired helper prepares a signed-in account whose token can
 * only be refreshed.
 */
package com.garlenia.tuchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.api.SingleRepository;
import app.download.AppSettings;
import app.download.SharedState;
import app.history.History;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import com.garlenia.tuchuang.architecture.activity.webView.SignInActivity;
import com.garlenia.tuchuang.architecture.model.room.AppDatabase;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing in through the web page, refreshing an expired sign-in and signing out, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Static state such as SharedState and AppSettings outlives each test's App, so it is reset
     * here before any activity is built.
     */
    @Before
    public void fresh() {
        InstantTasks.install();
        // The application is fetched before freshSettings edits the app's preferences.
        RuntimeEnvironment.getApplication();
        StandIn.freshSettings();
        SharedState.lastTimestamp = 0;
        SharedState.lastClickTime = 0;
    }

    @After
    public void close() {
        InstantTasks.uninstall();
        // The null check covers tests that never opened the database.
        if (AppDatabase.INSTANCE != null) AppDatabase.INSTANCE.closeInstance();
    }

    private static MainActivity launch() {
        // setup() takes the activity through create, start and resume; idling then runs whatever
        // those steps posted to the main looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View header(MainActivity activity, int id) {
        // The drawer has one header view (index 0), which holds the sign-in, refresh, sign-out and
        // account-name views.
        return activity.binding.navigationView.getHeaderView(0).findViewById(id);
    }

    private static AlertDialog dialog() {
        // The cast throws if the latest dialog is not an appcompat AlertDialog, such as a bottom
        // sheet.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the latest dialog's button (its handler runs on the main looper). */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The drawer's sign-in opens the page; the stand-in answers the page's own address plus query,
     * and the page closes with resultCode, handed back to the main screen.
     */
    private static void signIn(MainActivity main, String query, int resultCode) throws Exception {
        header(main, R.id.sign_in).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("ACTION_AUTH", started.getAction());
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class, started).setup().get();
        WebView web = page.binding.webView;
        // Robolectric records the address the page asked the WebView to load without fetching it.
        String authorize = shadowOf(web).getLastLoadedUrl();
        // The state check ties the loaded address to this page instance's oauthState.
        assertTrue(authorize.contains("/oauth2/authorize?client_id=") && authorize.contains("state=" + page.oauthState));
        // Under Robolectric the WebView loads nothing: the stand-in's redirect goes to the page's client
        // as the WebView would hand it over.
        OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).build();
        // With redirects off, the server's answer keeps its Location header; following it would
        // leave nothing for the page's client to intercept.
        try (Response response = client.newCall(new Request.Builder().url(authorize + query).build()).execute()) {
            // shouldOverrideUrlLoading must return true, meaning the page consumed the redirect
            // itself.
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(response.header("Location"))));
        }
        assertTrue(page.isFinishing());
        assertEquals(resultCode, shadowOf(page).getResultCode());
        // Passing null data mirrors what the page returns: the main screen reacts to the result
        // code alone.
        shadowOf(main).receiveResult(started, resultCode, null);
    }

    private static WebResourceRequest request(String url) {
        // Only getUrl carries data; the other answers describe a top-level GET redirect without a
        // user gesture.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void signInStoresTheTokensThenAsksWhoUploads() throws Exception {
        MainActivity main = launch();
        signIn(main, "&username=alice", Activity.RESULT_OK);
        assertEquals("alice", AppSettings.INSTANCE.getAccountUsername());
        assertTrue(AppSettings.INSTANCE.isAccessTokenValid());
        assertEquals("alice " + main.getString(R.string.signed_in), ShadowToast.getTextOfLatestToast());
        // The upload-by choice: anonymous
        AlertDialog uploadBy = dialog();
        // Position 1 in the upload-by list is the anonymous choice; it becomes uploadToWhere 1
        // once confirmed.
        uploadBy.getListView().performItemClick(null, 1, 1);
        press(uploadBy, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, AppSettings.INSTANCE.getUploadToWhere());
        assertEquals("alice", ((TextView) header(main, R.id.account_name)).getText().toString());
        assertEquals(View.VISIBLE, header(main, R.id.sign_out).getVisibility());
    }

    @Test
    public void deniedSignInClosesThePageUnfinished() throws Exception {
        MainActivity main = launch();
        // With deny the server redirects without tokens, so the page closes with RESULT_CANCELED
        // and the username stays empty.
        signIn(main, "&deny=1", Activity.RESULT_CANCELED);
        assertEquals("", AppSettings.INSTANCE.getAccountUsername());
        assertEquals(main.getString(R.string.sign_in_unfinished), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void outsideProvidersAreWarnedAndAccountPagesBlocked() {
        // The page is built straight from an ACTION_AUTH intent, with no main screen behind it.
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class, new Intent("ACTION_AUTH")).setup().get();
        WebView web = page.binding.webView;
        // A true result means the page kept the load and showed the try-anyway warning.
        assertTrue(SignInActivity.handleUrlLoading(page, web, "https://accounts.google.com/o/oauth2/auth"));
        AlertDialog warning = dialog();
        assertEquals(page.getString(R.string.try_anyway), warning.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(warning, DialogInterface.BUTTON_POSITIVE);
        // Once tried anyway, an outside provider loads as it is.
        assertFalse(SignInActivity.handleUrlLoading(page, web, "https://accounts.google.com/o/oauth2/auth"));
        // Account pages on the image host are still refused, and the page stays open.
        assertTrue(SignInActivity.handleUrlLoading(page, web, "https://imgur.com/register"));
        assertFalse(page.isFinishing());
    }

    /** Signed in as user with the access token run out. */
    private static void expired(String user) throws Exception {
        StandIn.signIn(user);
        // A stored expiry of 1 lies far in the past, so the access token is expired while the
        // refresh token remains.
        c.g.a.c.w.AppHelpers.putPreference(AppSettings.INSTANCE.getSecurePreferences(), "EXPIRES_TIMESTAMP", 1L);
        assertTrue(AppSettings.INSTANCE.canRefreshToken());
    }

    @Test
    public void expiredSignInIsRefreshed() throws Exception {
        expired("bob");
        MainActivity main = launch();
        assertEquals(View.VISIBLE, header(main, R.id.refresh_sign_in).getVisibility());
        // The refresh view is shown only because the token is expired but refreshable.
        header(main, R.id.refresh_sign_in).performClick();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        // The refresh runs in the background, so await keeps idling the main looper until the new
        // token is stored.
        StandIn.await(() -> AppSettings.INSTANCE.isAccessTokenValid());
        StandIn.await(() -> ("bob " + main.getString(R.string.signed_in)).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("bob", AppSettings.INSTANCE.getAccountUsername());
    }

    @Test
    public void failedRefreshShowsTheError() throws Exception {
        expired("dave");
        // Overwriting the refresh token makes the server reject the refresh.
        c.g.a.c.w.AppHelpers.putPreference(AppSettings.INSTANCE.getSecurePreferences(), "REFRESH_TOKEN", "unknown");
        MainActivity main = launch();
        header(main, R.id.refresh_sign_in).performClick();
        AlertDialog prompt = dialog();
        press(prompt, DialogInterface.BUTTON_POSITIVE);
        // The error dialog must differ from the confirm prompt and show the server's message.
        StandIn.await(() -> dialog() != prompt && dialog().isShowing()
                && ((TextView) dialog().findViewById(android.R.id.message)).getText().toString().contains("Invalid refresh token"));
        assertFalse(AppSettings.INSTANCE.isAccessTokenValid());
    }

    @Test
    public void signOutClearsTheAccountAndTheRowsTint() throws Exception {
        StandIn.signIn("carol");
        // The history row is owned by carol, so it is drawn as her upload while she is signed in.
        SingleRepository.Companion.getInstance().getHistoryDao().insertHistories(
                new History(0, "signout-carol.png", 100, "http://127.0.0.1:9/s.png", "hash", 1, "carol", ""));
        MainActivity main = launch();
        RecyclerView list = MainActivity.findHistoryFragment(main, 0, 1).requireView().findViewById(R.id.recycler_view);
        StandIn.await(() -> list.getChildCount() > 0);
        ImageView icon = list.getChildAt(0).findViewById(R.id.icon_imgur_uploaded);
        // While the row's user is signed in, its uploaded icon carries a color filter.
        assertNotNull(icon.getColorFilter());
        header(main, R.id.sign_out).performClick();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("", AppSettings.INSTANCE.getAccountUsername());
        assertEquals(main.getString(R.string.signed_out), ShadowToast.getTextOfLatestToast());
        // After sign-out the list rebinds in the background; the filter goes once no account
        // matches the row.
        StandIn.await(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.icon_imgur_uploaded)).getColorFilter() == null);
        assertEquals(View.VISIBLE, header(main, R.id.sign_in).getVisibility());
    }
}
