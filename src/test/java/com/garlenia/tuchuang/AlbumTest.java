/*
 * Exercises the album features against the StandIn HTTP server under Robolectric. Albums and
 * pictures are created directly through the server's /3/ endpoints with the signed-in account's
 * authorization. The album viewer, the album management screen and the album paging source are
 * then driven and compared with what the server holds. Screens load asynchronously, so checks poll
 * with StandIn.await instead of asserting at once. SharedState.lastTimestamp is zeroed in start()
 * and again before the row and menu taps.
 */
package com.garlenia.tuchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.api.SingleRepository;
import app.download.SharedState;

import app.ui.manage.album.adapter.AlbumListAdapter;
import app.ui.manage.album.adapter.AlbumPagingSource;

import androidx.paging.PagingSource;

import com.garlenia.tuchuang.architecture.model.api.AlbumData;

import java.util.List;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity;
import com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Albums (issue 9): the album viewer, managing the account's albums, an album's pictures. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /**
     * Built from the nanosecond clock, so each test instance signs in under its own account name.
     */
    private final String user = "u" + System.nanoTime();

    @Before
    public void start() throws Exception {
        // Called for its side effect of having Robolectric create the application before settings
        // are reset and the account is signed in.
        RuntimeEnvironment.getApplication();
        StandIn.freshSettings();
        SharedState.lastTimestamp = 0;
        StandIn.signIn(user);
    }

    /** A call to the stand-in as the signed-in account; answers its "data". */
    static JsonObject api(String method, String path, RequestBody body) throws Exception {
        // OkHttp rejects a body on GET, so callers pass null for GET and a form or multipart body
        // for POST. The header is the signed-in account's authorization from the repository
        // singleton.
        Request request = new Request.Builder().url(StandIn.SERVER.baseUrl() + path).method(method, body)
                .header("Authorization", SingleRepository.Companion.getInstance().getAuthorizationFor(true)).build();
        // try-with-resources closes the response once its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            com.google.gson.JsonElement data = JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
            // Yields null when "data" is not a JSON object, such as an array or a primitive.
            // upload() ignores the result, and the album helpers read "id" and "link" from it.
            return data.isJsonObject() ? data.getAsJsonObject() : null;
        }
    }

    static JsonObject album(String title) throws Exception {
        return api("POST", "/3/album", new FormBody.Builder().add("title", title).build());
    }

    static void upload(String albumId) throws Exception {
        // Sends StandIn.PNG as a file named p.png in the "image" part, with the album id in the
        // "album" part, so the picture lands in that album.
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
        // Waits for both the adapter count and the laid-out child views, because getChildAt(1)
        // needs a bound row to click.
        StandIn.await(() -> viewer.adapter.getItemCount() == 2 && viewer.binding.content.recyclerView.getChildCount() == 2);
        viewer.binding.content.recyclerView.getChildAt(1).performClick();
        // The viewer opens ImageViewerActivity for a result, and the intent is captured instead of
        // started.
        Intent sent = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(ImageViewerActivity.class.getName(), sent.getComponent().getClassName());
        // Running the posted main-thread work fills ViewerState before its position and URL list
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ImageViewerActivity.ViewerState.getInstance().currentPosition);
        // The viewer's state holds the same URL at index 1 as the adapter, matching the clicked
        // second row.
        assertEquals(viewer.adapter.urls.get(1), ImageViewerActivity.ViewerState.getInstance().stateLiveData.getValue().get(1).url);
        // A third picture shows after a refresh.
        upload(id);
        viewer.refreshAlbum();
        // Waiting for swipeRefresh to stop confirms the reload finished, not only that a third
        // item arrived.
        StandIn.await(() -> viewer.adapter.getItemCount() == 3 && !viewer.binding.content.swipeRefresh.isRefreshing());
        // An album that does not exist shows the error.
        intent = new Intent().putExtra("ALBUM_URL", StandIn.SERVER.baseUrl() + "/a/missing");
        AlbumViewerActivity missing = Robolectric.buildActivity(AlbumViewerActivity.class, intent).setup().get();
        StandIn.await(() -> missing.binding.content.textView.getVisibility() == View.VISIBLE);
        assertTrue(missing.binding.content.textView.getText().toString().contains("Unable to find an album"));
        assertEquals(0, missing.adapter.getItemCount());
    }

    private static AlbumListAdapter.AlbumViewHolder row(ManageActivity screen, int position) {
        // Returns null while the row at that adapter position is not laid out.
        return (AlbumListAdapter.AlbumViewHolder) screen.binding.listContent.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static String title(ManageActivity screen, int position) {
        AlbumListAdapter.AlbumViewHolder holder = row(screen, position);
        // Formats a row as "main | sub", for example "Trip | HIDDEN - Image 1". Returning null for
        // a missing row lets StandIn.await keep polling instead of throwing.
        return holder == null ? null : holder.binding.mainInfo.getText() + " | " + holder.binding.subInfo.getText();
    }

    /** Opens row position's menu and taps the entry with this text. */
    private static void menu(ManageActivity screen, int position, String entry) {
        // Zeroed before each menu tap, as before the row and fab taps elsewhere in this class.
        SharedState.lastTimestamp = 0;
        row(screen, position).binding.menu.performClick();
        StandIn.tapText(entry);
    }

    /** Taps the entry with this text in the latest dialog (a row's menu). */
    @Test
    public void drawerOpensTheAccountAlbumsToCreateRenameChangeDeleteShareAndOpen() throws Exception {
        // Position 0 of the management list is the "All" row, carrying the account's total image
        // count, and albums follow from position 1.
        JsonObject trip = album("Trip");
        upload(trip.get("id").getAsString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Choosing the drawer entry starts ManageActivity, and the screen is then built from the
        // captured intent.
        main.getBinding().navigationView.getMenu().performIdentifierAction(R.id.nav_manage_albums, 0);
        Intent sent = shadowOf(main).getNextStartedActivity();
        ManageActivity screen = Robolectric.buildActivity(ManageActivity.class, sent).setup().get();
        StandIn.await(() -> ("All | Image 1").equals(title(screen, 0)) && ("Trip | HIDDEN - Image 1").equals(title(screen, 1)));

        // Create
        SharedState.lastClickTime = 0;
        // SharedState.lastClickTime is zeroed just before this tap, as lastTimestamp is before the
        // menu taps.
        screen.binding.fab.performClick();
        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.editText)).setText("Party");
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new album shows at position 1, ahead of Trip, with HIDDEN privacy and no images.
        StandIn.await(() -> ("Party | HIDDEN - Image 0").equals(title(screen, 1)));
        // Rename
        menu(screen, 1, screen.getString(R.string.rename));
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editText)).setText("Picnic");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> ("Picnic | HIDDEN - Image 0").equals(title(screen, 1)));
        // Privacy
        menu(screen, 1, screen.getString(R.string.privacy));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // List item 1 in the privacy dialog maps to PUBLIC. The later privacy test shows item 0 as
        // hidden and item 2 as secret.
        StandIn.await(() -> ("Picnic | PUBLIC - Image 0").equals(title(screen, 1)));
        // Copy and share the link
        menu(screen, 2, trip.get("link").getAsString());
        // One menu entry is labelled with the album's own link, and choosing it copies that link
        // to the clipboard.
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(trip.get("link").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        menu(screen, 2, screen.getString(R.string.share_link));
        // The share entry starts a chooser, so the link is read from the wrapped intent in
        // EXTRA_INTENT.
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(trip.get("link").getAsString(), ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // Delete after the confirm
        menu(screen, 1, screen.getString(R.string.delete_album));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After Picnic is deleted, Trip moves back up to position 1.
        StandIn.await(() -> ("Trip | HIDDEN - Image 1").equals(title(screen, 1)));
        // Open it: its pictures screen, for a result
        SharedState.lastTimestamp = 0;
        // Tapping the row itself, not its menu, opens the pictures screen for a result.
        row(screen, 1).itemView.performClick();
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ManageImageActivity.class.getName(), open.getComponent().getClassName());
        // The album's id and title travel as the ALBUM_ID and APPBAR_TITLE extras.
        assertEquals(trip.get("id").getAsString(), open.getStringExtra("ALBUM_ID"));
        assertEquals("Trip", open.getStringExtra("APPBAR_TITLE"));
    }

    private static PagingSource.LoadResult.Page<Integer, AlbumData> page(Integer key) throws Exception {
        // A fresh paging source over the repository singleton for each call.
        return load(new AlbumPagingSource(SingleRepository.Companion.getInstance()), key);
    }

    /** Loads source's page at key, as the pager's first load does. */
    @SuppressWarnings("unchecked")
    static <T> PagingSource.LoadResult.Page<Integer, T> load(PagingSource<Integer, T> source, Integer key) throws Exception {
        // Refresh params with a load size of 50 and placeholders off; a null key asks for the
        // first page.
        PagingSource.LoadParams<Integer> params = new PagingSource.LoadParams.Refresh<>(key, 50, false);
        // runBlocking drives the suspending load from Java by passing its continuation. The cast
        // assumes a Page, so a LoadResult.Error would end in a ClassCastException.
        return (PagingSource.LoadResult.Page<Integer, T>) kotlinx.coroutines.BuildersKt.runBlocking(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> source.load(params, continuation));
    }

    /** Page 0 leads with the "All" row; a full page of 50 has a next key, a short one none. */
    @Test
    public void albumPagesStartWithTheAllRowAndEndOnAShortPage() throws Exception {
        upload(album("first").get("id").getAsString());
        // Together with "first", this makes 50 albums, one full page.
        for (int i = 1; i < 50; i++) album("a" + i);
        PagingSource.LoadResult.Page<Integer, AlbumData> first = page(null);
        // 51 = the "All" row plus 50 albums. A full page yields next key 1.
        assertEquals(51, first.getData().size());
        assertTrue(first.getData().get(0).isAllItem());
        // The "All" row counts the single picture uploaded to "first".
        assertEquals(1L, first.getData().get(0).getImages_count());
        assertEquals(Integer.valueOf(1), first.getNextKey());
        // A 51st album spills onto page 1 alone, so that page has one item and no next key.
        album("last");
        PagingSource.LoadResult.Page<Integer, AlbumData> second = page(1);
        assertEquals(1, second.getData().size());
        assertEquals(null, second.getNextKey());
    }

    /** The privacy choice opens on the album's value and sends the picked one in lower case. */
    @Test
    public void privacyChoiceStartsAtTheCurrentValueAndSendsItLowerCase() throws Exception {
        String id = album("Trip").get("id").getAsString();
        // Privacy is set on the server directly, not through the screen, so the dialog must read
        // it back.
        api("POST", "/3/album/" + id, new FormBody.Builder().add("privacy", "secret").build());
        ManageActivity screen = Robolectric.buildActivity(ManageActivity.class).setup().get();
        StandIn.await(() -> ("Trip | SECRET - Image 0").equals(title(screen, 1)));
        menu(screen, 1, screen.getString(R.string.privacy));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 is SECRET, the value set above.
        assertEquals(2, choice.getListView().getCheckedItemPosition());
        choice.getListView().performItemClick(null, 0, 0);
        // api throws checked exceptions, so the polled condition rethrows them unchecked.
        StandIn.await(() -> {
            try {
                return "hidden".equals(api("GET", "/3/album/" + id, null).get("privacy").getAsString());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
