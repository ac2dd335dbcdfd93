/*
 * Exercises the image-management screen for one album and for all of the account's pictures, and
 * checks the server side through AlbumTest.api. Each test starts with fresh settings, a newly
 * signed-in unique user, and a FileProvider root cache that is cleared and then reseeded from the
 * current App. The long test takes one album through copy, share, download, a single delete, a
 * delete requested by the viewer and a multi-select delete, until the album is empty and the
 * screen closes. The short test reads ImagePagingSource pages directly to check their sizes and
 * keys.
 */
package com.garlenia.tuchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.FileProvider;
import androidx.paging.PagingSource;
import androidx.recyclerview.widget.RecyclerView;

import app.api.SingleRepository;
import app.download.SharedState;
import app.gallery.list.ImagePagingSource;
import app.ui.manage.image.ImageAdapterContract;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageActivity;
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;
import com.garlenia.tuchuang.architecture.model.api.ImageData;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** An album's pictures and all the account's pictures (issue 9, J33). */
@RunWith(RobolectricTestRunner.class)
public class AlbumImagesTest {
    @Before
    public void start() throws Exception {
        RuntimeEnvironment.getApplication();
        StandIn.freshSettings();
        // The timestamp is reset here and again in row before each row interaction, so state left
        // by earlier taps cannot swallow the next one.
        SharedState.lastTimestamp = 0;
        // A user name built from System.nanoTime gives each run its own account. This is why the
        // all-images list below holds exactly the four uploads.
        StandIn.signIn("u" + System.nanoTime());
        // FileProvider keeps its roots for the process, read from the App that AppHolder holds (the run's
        // first): while this test runs, they are this test's App's, where its pictures are shared from.
        fileRoots().clear();
        Context app = RuntimeEnvironment.getApplication();
        // Asking for one URI right after the clear makes FileProvider read its roots again, from
        // this App, and refill the cache that the share step needs.
        FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", new File(app.getCacheDir(), "share"));
    }

    @After
    public void end() throws Exception {
        // Clearing again leaves no roots tied to this test's App for the next test.
        fileRoots().clear();
    }

    private static Map<?, ?> fileRoots() throws Exception {
        // The cache is a private static field, so it is reached by reflection, and get(null) reads
        // it without an instance.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        return (Map<?, ?>) roots.get(null);
    }

    private static ImageAdapterContract.ImageViewHolder row(RecyclerView list, int position) {
        SharedState.lastTimestamp = 0;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // first wait for the list's children.
        return (ImageAdapterContract.ImageViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Clicks the positive button of the newest dialog, so it must follow the action that opened a
     * confirmation.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens row position's menu and taps the entry with this text. */
    private static void menu(RecyclerView list, int position, String entry) {
        row(list, position).binding.menu.performClick();
        StandIn.tapText(entry);
    }

    @Test
    public void albumPicturesCopyShareDownloadDeleteMultiDeleteAndTakeTheViewerResult() throws Exception {
        String id = AlbumTest.album("Trip").get("id").getAsString();
        // Four uploads go into the new album.
        for (int i = 0; i < 4; i++) AlbumTest.upload(id);
        // "All images" from the drawer: the account's pictures, paged
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBinding().navigationView.getMenu().performIdentifierAction(R.id.nav_all_images, 0);
        ManageImageActivity all = Robolectric.buildActivity(ManageImageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Loading is asynchronous, so the test waits on the adapter's list instead of reading it
        // at once.
        StandIn.await(() -> all.adapterContract.getImages().size() == 4);
        assertFalse(all.findViewById(R.id.fab).isShown());

        // The album screen is opened directly with the title and id extras rather than through the
        // drawer.
        Intent intent = new Intent().putExtra("APPBAR_TITLE", "Trip").putExtra("ALBUM_ID", id);
        ManageImageActivity screen = Robolectric.buildActivity(ManageImageActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        StandIn.await(() -> list.getChildCount() == 4);
        // A row tap copies its link
        ImageData first = screen.adapterContract.getImage(0);
        row(list, 0).itemView.performClick();
        assertEquals(first.getLink(), ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        // Share the picture: downloaded, then handed to the share sheet
        menu(list, 0, screen.getString(R.string.share_image));
        StandIn.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The started activity is a chooser, so the share intent itself is carried in its
        // EXTRA_INTENT.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Download it, after a confirm
        menu(list, 0, screen.getString(R.string.download));
        confirm();
        android.app.DownloadManager downloads = (android.app.DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        StandIn.await(() -> shadowOf(downloads).getRequestCount() == 1);
        // The queued download request points at the picture's own link.
        assertEquals(first.getLink(), shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        // Delete the link after a confirm: gone from the album and the list
        menu(list, 0, screen.getString(R.string.delete_link));
        confirm();
        StandIn.await(() -> screen.adapterContract.getImages().size() == 3);
        // images_count is read back from the album endpoint, so the check covers the server and
        // not only the list.
        assertEquals(3, AlbumTest.api("GET", "/3/album/" + id, null).get("images_count").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The thumbnail opens the viewer; its result asks to delete the second picture
        row(list, 1).binding.thumbnail.performClick();
        Intent sent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImageViewerActivity.class.getName(), sent.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the viewer's shared state receive the three remaining pictures before they
        // are counted.
        assertEquals(3, ImageViewerActivity.ViewerState.getInstance().stateLiveData.getValue().size());
        // receiveResult hands the screen the viewer's result directly, asking it to remove
        // position 1; a confirm dialog follows.
        shadowOf(screen).receiveResult(sent, ImageViewerActivity.RESULT_IMAGE_VIEWER,
                new Intent().putExtra(ImageViewerActivity.REMOVE_HISTORY_LINK_POSITION, 1));
        // The second picture is captured before confirming, because the delete shifts later rows
        // and getImage(1) would then return a different picture.
        ImageData second = screen.adapterContract.getImage(1);
        confirm();
        // Checking both the size and the absence of second means that deleting the wrong row would
        // fail the test.
        StandIn.await(() -> screen.adapterContract.getImages().size() == 2 && !screen.adapterContract.getImages().contains(second));
        // Long press starts the selection, a tap adds a row; delete takes both; the emptied album says so and closes
        row(list, 0).itemView.performLongClick();
        row(list, 1).itemView.performClick();
        // Two pictures remain, so the long press on row 0 and the tap on row 1 select both of
        // them.
        assertEquals(2, screen.adapterContract.getSelectionHelper().getSelectedItems().size());
        // actionMode is private, so reflection reads it to check that its title shows the
        // selection count.
        Field field = ManageImageActivity.class.getDeclaredField("actionMode");
        field.setAccessible(true);
        ActionMode mode = (ActionMode) field.get(screen);
        assertEquals("2", mode.getTitle().toString());
        // The delete item goes straight to the callback as a RoboMenuItem instead of a tap on the
        // action bar.
        screen.onActionItemClicked(mode, new RoboMenuItem(R.id.delete_link));
        confirm();
        // The test waits until the newest dialog shows the no-image text, which appears once the
        // album is empty.
        StandIn.await(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) instanceof android.widget.TextView
                && app.ui.support.Strings.noImage.equals(((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString()));
        assertEquals(0, AlbumTest.api("GET", "/3/album/" + id, null).get("images_count").getAsInt());
        // Dismissing that dialog and idling the looper is what lets the screen finish.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    /**
     * Loads one page straight from ImagePagingSource through AlbumTest.load; a null key asks for
     * the first page.
     */
    private static PagingSource.LoadResult.Page<Integer, ImageData> page(Integer key) throws Exception {
        return AlbumTest.load(new ImagePagingSource(SingleRepository.Companion.getInstance()), key);
    }

    /** The account's pictures come 50 a page from page 0; a full page has a next key, a short one none. */
    @Test
    public void allImagesPageFromZeroAndEndOnAShortPage() throws Exception {
        String authorization = SingleRepository.Companion.getInstance().getAuthorizationFor(true);
        // 51 uploads are one more than a full page of 50, so the second page holds exactly one
        // picture and has no next key.
        for (int i = 0; i < 51; i++) StandIn.uploaded(authorization);
        PagingSource.LoadResult.Page<Integer, ImageData> first = page(null);
        assertEquals(50, first.getData().size());
        assertEquals(null, first.getPrevKey());
        assertEquals(Integer.valueOf(1), first.getNextKey());
        PagingSource.LoadResult.Page<Integer, ImageData> second = page(1);
        assertEquals(1, second.getData().size());
        assertEquals(null, second.getNextKey());
    }
}
