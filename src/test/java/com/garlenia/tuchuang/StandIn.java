package com.garlenia.tuchuang;

import app.download.AppSettings;

import imagehost.ImageHostServer;

import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The image API stand-in for the tests: one server for the run, with the app's setting pointed at it. */
final class StandIn {
    /** A 1x1 PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    static final ImageHostServer SERVER = ImageHostServer.start(0);

    static {
        System.setProperty("imagehost.url", SERVER.baseUrl());
    }

    /** Signs in as user through the stand-in's authorize page and stores the tokens as the app does. */
    static void signIn(String user) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).build();
        Request request = new Request.Builder()
                .url(SERVER.baseUrl() + "/oauth2/authorize?client_id=x&response_type=token&state=S&username=" + user).build();
        try (Response response = client.newCall(request).execute()) {
            Map<String, String> fields = new HashMap<>();
            for (String pair : response.header("Location").split("#")[1].split("&")) {
                fields.put(pair.split("=")[0], pair.split("=")[1]);
            }
            AppSettings.INSTANCE.saveAuthData(fields.get("access_token"), Long.parseLong(fields.get("expires_in")),
                    fields.get("token_type"), fields.get("refresh_token"), fields.get("account_username"),
                    Long.parseLong(fields.get("account_id")));
        }
    }

    /** Uploads the PNG to the stand-in anonymously; returns its link. */
    static String upload() throws IOException {
        return upload("Client-ID test");
    }

    /** Uploads the PNG to the stand-in with this Authorization header; returns its link. */
    static String upload(String authorization) throws IOException {
        return uploaded(authorization).get("link").getAsString();
    }

    /** Uploads the PNG with this Authorization header; returns the image's data (link, deletehash...). */
    static com.google.gson.JsonObject uploaded(String authorization) throws IOException {
        okhttp3.RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM).addFormDataPart("image", "p.png",
                okhttp3.RequestBody.create(PNG, okhttp3.MediaType.get("image/png"))).build();
        return data(new Request.Builder().url(SERVER.baseUrl() + "/3/image").post(body), authorization);
    }

    /** Makes an album on the stand-in holding the pictures at these links; returns its id. */
    static String album(String authorization, String... links) throws IOException {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder().add("title", "Album");
        for (String link : links) {
            form.add("ids[]", link.substring(link.lastIndexOf('/') + 1, link.lastIndexOf('.')));
        }
        return data(new Request.Builder().url(SERVER.baseUrl() + "/3/album").post(form.build()), authorization).get("id").getAsString();
    }

    private static com.google.gson.JsonObject data(Request.Builder request, String authorization) throws IOException {
        try (Response response = new OkHttpClient().newCall(request.header("Authorization", authorization).build()).execute()) {
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /**
     * Empties the app's settings: they are held for the process (AppSettings' lazies), which in
     * the tests outlives each test's App.
     */
    static void freshSettings() {
        try {
            // FileProvider keeps each authority's folders for the process: here each test has its own App and folders.
            java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((Map<?, ?>) paths.get(null)).clear();
            // AppCompat keeps every activity it saw, so a night-mode change would also recreate the screens of earlier tests.
            java.lang.reflect.Field delegates = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((java.util.Collection<?>) delegates.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppSettings.INSTANCE.getSettings().edit().clear().commit();
        AppSettings.INSTANCE.getSecurePreferences().edit().clear().commit();
    }

    /** Clicks the view showing this text in the latest dialog (a bottom sheet's entry). */
    static void tapText(String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Picks the row with this text in the latest list dialog, once it shows. */
    static void choose(String text) throws InterruptedException {
        await(() -> row(text) >= 0);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, row(text), 0);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static int row(String text) {
        android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView list = latest instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) latest).getListView() : null;
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** Idles the main looper while background work goes on, until done holds (at most 30 s). */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        org.junit.Assert.assertTrue(done.getAsBoolean());
    }

    private StandIn() {
    }
}
