package com.garlenia.tuchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.api.typeref.SingleRepository;
import app.download.SharedState;

import com.garlenia.tuchuang.architecture.activity.viewer.album.AlbumViewerActivity;
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Albums (issue 9): the album viewer, managing the account's albums, an album's pictures. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    @Before
    public void start() throws Exception {
        RuntimeEnvironment.getApplication();
        StandIn.freshSettings();
        SharedState.lastTimestamp = 0;
        StandIn.signIn("albums");
    }

    /** A call to the stand-in as the signed-in account; answers its "data". */
    static JsonObject api(String method, String path, RequestBody body) throws Exception {
        Request request = new Request.Builder().url(StandIn.SERVER.baseUrl() + path).method(method, body)
                .header("Authorization", SingleRepository.Companion.getInstance().getAuthorizationFor(true)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    static JsonObject album(String title) throws Exception {
        return api("POST", "/3/album", new FormBody.Builder().add("title", title).build());
    }

    static void upload(String albumId) throws Exception {
        api("POST", "/3/image", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("album", albumId)
                .addFormDataPart("image", "p.png", RequestBody.create(StandIn.PNG, MediaType.get("image/png"))).build());
    }

    @Test
    public void albumLinkShowsItsPicturesOpensTheViewerAndReloads() throws Exception {
        JsonObject album = album("Trip");
        String id = album.get("id").getAsString();
        upload(id);
        upload(id);
        Intent intent = new Intent().putExtra("ALBUM_URL", album.get("link").getAsString());
        AlbumViewerActivity viewer = Robolectric.buildActivity(AlbumViewerActivity.class, intent).setup().get();
        StandIn.await(() -> viewer.adapter.getItemCount() == 2 && viewer.binding.content.recyclerView.getChildCount() == 2);
        viewer.binding.content.recyclerView.getChildAt(1).performClick();
        Intent sent = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(ImageViewerActivity.class.getName(), sent.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ImageViewerActivity.Launcher.getInstance().currentPosition);
        assertEquals(viewer.adapter.urls.get(1), ImageViewerActivity.Launcher.getInstance().stateLiveData.getValue().get(1).url);
        // A third picture shows after a refresh.
        upload(id);
        viewer.refreshAlbum();
        StandIn.await(() -> viewer.adapter.getItemCount() == 3 && !viewer.binding.content.swipeRefresh.isRefreshing());
        // An album that does not exist shows the error.
        intent = new Intent().putExtra("ALBUM_URL", StandIn.SERVER.baseUrl() + "/a/missing");
        AlbumViewerActivity missing = Robolectric.buildActivity(AlbumViewerActivity.class, intent).setup().get();
        StandIn.await(() -> missing.binding.content.textView.getVisibility() == View.VISIBLE);
        assertTrue(missing.binding.content.textView.getText().toString().contains("Unable to find an album"));
        assertEquals(0, missing.adapter.getItemCount());
    }
}
