/*
 * Opens links in RouterActivity under Robolectric and checks which viewer it starts and with what:
 * the page link of an uploaded image, an album link, a local content URI, a plain image URL and
 * several links it refuses. route() builds the activity from an ACTION_VIEW intent, and request()
 * reads the first image request held by the shared ViewerState.
 */
package com.garlenia.tuchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.download.SharedState;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import com.garlenia.tuchuang.architecture.activity.viewer.RouterActivity;
import com.garlenia.tuchuang.architecture.activity.viewer.album.AlbumViewerActivity;
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;
import com.garlenia.tuchuang.architecture.model.room.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Links opened in the app (issue 8, J23): RouterActivity hands them to the viewers. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    @Before
    public void start() {
        RuntimeEnvironment.getApplication();
        // Cleared so a timestamp left by an earlier test does not carry into this one.
        SharedState.lastTimestamp = 0;
        StandIn.freshSettings();
    }

    @After
    public void close() {
        if (AppDatabase.INSTANCE != null) AppDatabase.INSTANCE.closeInstance();
    }

    /** Opens the link in RouterActivity and returns the activity it started, or null. */
    private static Intent route(String link, RouterActivity[] router) throws InterruptedException {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        RouterActivity activity = Robolectric.buildActivity(RouterActivity.class, view).setup().get();
        if (router != null) router[0] = activity;
        // Routing is done either when the activity finishes after handing the link on or when it
        // shows its message text; when nothing was started, the result is null.
        StandIn.await(() -> activity.isFinishing() || activity.binding.textView.getVisibility() == View.VISIBLE);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ImageViewerActivity.ViewerState.ImageRequest request() {
        return ImageViewerActivity.ViewerState.getInstance().stateLiveData.getValue().get(0);
    }

    @Test
    public void imageLinkOpensTheViewerWhoseAddToAppFillsTheUrlDialog() throws Exception {
        String link = StandIn.upload();
        // The image id is the last path segment without its extension, so a link ending in
        // "Ab12.png" gives "Ab12", and the route uses the page link built from it.
        String id = link.substring(link.lastIndexOf('/') + 1, link.lastIndexOf('.'));
        Intent viewer = route("https://imgur.com/" + id, null);
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer is given the direct link itself, as an outside URL.
        assertEquals(link, request().url);
        assertEquals(ImageViewerActivity.ViewerState.ImageRequest.ImageSource.OUTSIDE_URL, request().type);

        ImageViewerActivity shown = Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup().get();
        StandIn.await(() -> shown.binding.btnAddToApp.getVisibility() == View.VISIBLE);
        shown.binding.btnAddToApp.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent add = shadowOf(shown).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), add.getComponent().getClassName());
        // Starting MainActivity with that intent opens the URL dialog with the link filled in and
        // its OK button enabled.
        Robolectric.buildActivity(MainActivity.class, add).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(link, ((EditText) dialog.findViewById(R.id.editText)).getText().toString());
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
    }

    @Test
    public void albumLinkLocalPictureAndOtherLinksEachGoTheirWay() throws Exception {
        Intent album = route("https://imgur.com/a/Abc1234", null);
        assertEquals(AlbumViewerActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("https://imgur.com/a/Abc1234", album.getStringExtra("ALBUM_URL"));

        route("content://media/external/images/media/7", null);
        assertEquals(ImageViewerActivity.ViewerState.ImageRequest.ImageSource.LOCAL_URI, request().type);
        // A plain http image URL is passed on with https in its place.
        route("http://i.imgur.com/Abc1234.png", null);
        assertEquals("https://i.imgur.com/Abc1234.png", request().url);

        RouterActivity[] router = new RouterActivity[1];
        // A page that is no image link starts nothing and leaves its reason in the text view.
        assertEquals(null, route("https://example.com/page", router));
        assertTrue(router[0].binding.textView.getText().toString().endsWith("It's not an image URL."));
        // Full screen: the system bars are asked to hide.
        assertEquals(0, router[0].getWindow().getInsetsController().getRequestedVisibleTypes() & android.view.WindowInsets.Type.systemBars());
        // An album path other than the seven-character one above, here "short", gets the
        // not-yet-supported message; an ftp link gets the wrong-scheme one.
        route("https://imgur.com/a/short", router);
        assertTrue(router[0].binding.textView.getText().toString().endsWith(router[0].getString(R.string.url_not_yet_supported)));
        route("ftp://imgur.com/Abc1234", router);
        assertTrue(router[0].binding.textView.getText().toString().endsWith("Wrong scheme."));
    }
}
