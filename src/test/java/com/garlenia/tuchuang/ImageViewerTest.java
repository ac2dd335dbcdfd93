/*
 * Opens ImageViewerActivity under Robolectric and checks image loading with progress, zoom, delete
 * results, local pictures, copy, download, file details, sharing and QR export. Most tests tap a
 * history row's thumbnail in MainActivity and build the viewer from the intent that tap sent.
 * seed() installs InstantTasks, resets settings and tap timing, uploads a picture through StandIn,
 * inserts one category-1 history row for it and sets CATEGORY_HOME to 1, and close() removes
 * InstantTasks and closes the database. openViewer() keeps the tap's intent in sent, so a test can
 * later hand the viewer's result back with receiveResult. currentPage() finds the resumed
 * fragment.
 */
package com.garlenia.tuchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.api.SingleRepository;
import app.download.AppSettings;
import app.download.SharedState;
import app.glide.progress.ProgressResponseBody;
import app.history.History;
import app.imageviewer.ImageViewerFragment;
import app.main.history.HistoryFragment;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;
import com.garlenia.tuchuang.architecture.model.room.AppDatabase;
import com.garlenia.tuchuang.glide.ProgressAppGlideModule;
import com.bumptech.glide.Glide;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The image viewer opened from a history row (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {
    /**
     * Link of the row the viewer shows; the delete test reassigns it when it adds a second row.
     */
    private String link;
    /**
     * Intent that the thumbnail tap started, reused as the request when a result goes back to the
     * main screen.
     */
    private Intent sent;

    @Before
    public void seed() throws Exception {
        InstantTasks.install();
        RuntimeEnvironment.getApplication();
        SharedState.lastTimestamp = 0;
        StandIn.freshSettings();
        // The uploaded link is what the row stores and what the viewer must load.
        link = StandIn.upload();
        SingleRepository.Companion.getInstance().getHistoryDao()
                .insertHistories(new History(0, "p.png", 100, link, "", 1, "", ""));
        c.g.a.c.w.AppHelpers.putPreference(AppSettings.INSTANCE.getSettings(), "CATEGORY_HOME", 1);
    }

    @After
    public void close() {
        InstantTasks.uninstall();
        AppDatabase.INSTANCE.closeInstance();
    }

    /** Opens the main screen, taps the row's thumbnail and starts the viewer with the intent it sent. */
    private ActivityController<ImageViewerActivity> openViewer(MainActivity main) throws Exception {
        HistoryFragment page = MainActivity.findHistoryFragment(main, 0, 1);
        // Waits until exactly the one seeded row is listed.
        StandIn.await(() -> page.adapter.getCurrentList().size() == 1);
        SharedState.lastTimestamp = 0; // a second tap within 500 ms is ignored
        page.onThumbnailClick(0);
        // The tap starts the viewer for a result. Robolectric only records the intent, so the
        // viewer is built from it by hand.
        sent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ImageViewerActivity.class.getName(), sent.getComponent().getClassName());
        return Robolectric.buildActivity(ImageViewerActivity.class, sent).setup();
    }

    /**
     * Several pages may be attached, and only the resumed one counts as current. It returns null
     * until a page resumes, so callers poll on it.
     */
    private static ImageViewerFragment currentPage(ImageViewerActivity viewer) {
        for (Fragment fragment : viewer.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ImageViewerFragment && fragment.isResumed()) return (ImageViewerFragment) fragment;
        }
        return null;
    }

    @Test
    public void historyRowOpensTheViewerAndTheImageLoadsWithProgress() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The row's thumbnail has put the picture in Glide's disk cache: empty it so that the
        // viewer downloads it (and reports progress) as it does a picture seen for the first time.
        StandIn.await(() -> MainActivity.findHistoryFragment(main, 0, 1).adapter.getCurrentList().size() == 1);
        // clearDiskCache runs on a separate thread that is joined, because Glide does not allow it
        // on the main thread.
        Thread clear = new Thread(() -> Glide.get(main).clearDiskCache());
        clear.start();
        clear.join();
        Glide.get(main).clearMemory();
        ImageViewerActivity viewer = openViewer(main).get();
        // Waits for the pager to hold the single image and for its page to resume.
        StandIn.await(() -> viewer.pagerAdapter.getItemCount() == 1 && currentPage(viewer) != null);
        ImageViewerFragment page = currentPage(viewer);
        assertEquals(link, page.model.url);
        assertEquals(link, viewer.getSupportActionBar().getTitle().toString());
        // localFile is set once the download completes, and its size must equal the PNG that was
        // served.
        StandIn.await(() -> page.localFile != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.localFile.length() == StandIn.PNG.length);
        // Both the maximum and the value of the progress bar equal the byte length, so progress
        // was reported for the whole body.
        assertEquals(StandIn.PNG.length, viewer.binding.progressBar.getMax());
        assertEquals(StandIn.PNG.length, viewer.binding.progressBar.getProgress());
        assertEquals(View.VISIBLE, viewer.getFileButton().getVisibility());
        assertTrue(viewer.getFileButton().isEnabled());
        // The viewer's result carries the current position, which is 0 for the only image.
        assertEquals(0, shadowOf(viewer).getResultIntent().getIntExtra(ImageViewerActivity.CURRENT_IMAGE_POSITION, -1));
        // A double tap zooms to 3 and back to 1 (once the picture is shown: showing it resets the zoom).
        StandIn.await(() -> page.binding.photoView.getDrawable() != null);
        // Lets any zoom reset caused by showing the picture settle before the taps start.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Two taps 100 ms apart form a double tap: the first pair zooms to 3, the second pair back
        // to 1.
        for (float scale : new float[] {3f, 1f}) {
            for (int tap = 0; tap < 2; tap++) {
                long now = android.os.SystemClock.uptimeMillis();
                page.binding.photoView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
                page.binding.photoView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(scale, page.binding.photoView.getScale(), 0.01f);
        }
        // The share menu offers link, image file and QR code once the file is there.
        assertTrue(shadowOf(viewer).clickMenuItem(1));
        assertEquals(3, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
    }

    @Test
    public void progressOfABodyOfUnknownLengthIsReportedUntilItEnds() throws Exception {
        // The URL only keys the listener; nothing is fetched from it.
        String url = StandIn.SERVER.baseUrl() + "/unknown-length";
        java.util.List<Long> reads = new java.util.ArrayList<>();
        ProgressAppGlideModule.progressDispatcher.registerListener(url, "test", (bytesRead, expectedLength) -> reads.add(bytesRead));
        okio.Buffer content = new okio.Buffer().write(new byte[20000]);
        // A length of -1 makes the body's length unknown, so there is no total to end on. Reading
        // it to the end must still report all 20000 bytes and drop the listener.
        new ProgressResponseBody(url, okhttp3.ResponseBody.create(null, -1L, content), ProgressAppGlideModule.progressDispatcher)
                .source().readByteArray();
        // Progress is delivered through the main looper, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Long.valueOf(20000), reads.get(reads.size() - 1));
        // The listener for this URL is removed once the body ends.
        assertNull(ProgressAppGlideModule.progressDispatcher.listeners.get(url));
    }

    @Test
    public void deleteFromHistoryReturnsThePositionAndTheRowGoes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageViewerActivity viewer = openViewer(main).get();
        // The delete button becomes visible once the page is there.
        StandIn.await(() -> currentPage(viewer) != null && viewer.binding.btnDelete.getVisibility() == View.VISIBLE);
        viewer.binding.btnDelete.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The seeded row has an empty delete hash, so only one delete choice is offered.
        assertEquals(1, dialog.getListView().getAdapter().getCount());
        dialog.getListView().performItemClick(null, 0, 0);
        // Choosing it finishes the viewer with RESULT_IMAGE_VIEWER and row position 0 in
        // REMOVE_HISTORY_POSITION.
        assertTrue(viewer.isFinishing());
        assertEquals(ImageViewerActivity.RESULT_IMAGE_VIEWER, shadowOf(viewer).getResultCode());
        Intent result = shadowOf(viewer).getResultIntent();
        assertEquals(0, result.getIntExtra(ImageViewerActivity.REMOVE_HISTORY_POSITION, -1));
        // Hands that result back as the viewer's answer, and the main screen then removes row 0.
        shadowOf(main).receiveResult(sent, ImageViewerActivity.RESULT_IMAGE_VIEWER, result);
        HistoryFragment page = MainActivity.findHistoryFragment(main, 0, 1);
        StandIn.await(() -> page.adapter.getCurrentList().isEmpty());

        // A row with a delete hash also offers deleting the remote picture, which the main screen does.
        com.google.gson.JsonObject remote = StandIn.uploaded("Client-ID test");
        // This row has a delete hash, so its delete dialog gains a second item for removing the
        // picture remotely.
        link = remote.get("link").getAsString();
        SingleRepository.Companion.getInstance().getHistoryDao()
                .insertHistories(new History(0, "r.png", 100, link, remote.get("deletehash").getAsString(), 1, "", ""));
        // openViewer overwrites sent with this second intent, which is the one the result is
        // answered against.
        ImageViewerActivity second = openViewer(main).get();
        StandIn.await(() -> currentPage(second) != null && second.binding.btnDelete.getVisibility() == View.VISIBLE);
        second.binding.btnDelete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Choosing item 1 returns the position under REMOVE_HISTORY_LINK_POSITION instead.
        assertTrue(shadowOf(second).getResultIntent().hasExtra(ImageViewerActivity.REMOVE_HISTORY_LINK_POSITION));
        // On that result the main screen asks for confirmation, and accepting it deletes both the
        // row and the remote image.
        shadowOf(main).receiveResult(sent, ImageViewerActivity.RESULT_IMAGE_VIEWER, shadowOf(second).getResultIntent());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> page.adapter.getCurrentList().isEmpty()
                && SingleRepository.Companion.getInstance().getImage(remote.get("id").getAsString(), new app.upload.ApiResult()) == null);
    }

    @Test
    public void localPictureIsCopiedShownAndOffersUpload() throws Exception {
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "local.png");
        java.nio.file.Files.write(picture.toPath(), StandIn.PNG);
        // The local picture is placed in ViewerState as a LOCAL_URI request at position 0, and the
        // viewer is built without an intent.
        ImageViewerActivity.ViewerState.getInstance().set(java.util.List.of(new ImageViewerActivity.ViewerState.ImageRequest(
                ImageViewerActivity.ViewerState.ImageRequest.ImageSource.LOCAL_URI, android.net.Uri.fromFile(picture).toString(), 0,
                ImageViewerActivity.ViewerState.ImageRequest.ImageType.NONE)), 0);
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class).setup().get();
        StandIn.await(() -> currentPage(viewer) != null && currentPage(viewer).localFile != null);
        ImageViewerFragment page = currentPage(viewer);
        assertEquals(StandIn.PNG.length, page.localFile.length());
        // For a local file the title is its file name.
        assertEquals("local.png", viewer.getSupportActionBar().getTitle().toString());
        StandIn.await(() -> viewer.getUploadButton().isEnabled());
        assertEquals(View.VISIBLE, viewer.getUploadButton().getVisibility());
        // Tapping the picture hides the bars, leaving the bottom bar invisible.
        page.binding.container.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, viewer.binding.bottomBar.getVisibility());
        // Upload hands the picture to the main screen as a shared picture (uploaded as in UploadTest).
        viewer.getUploadButton().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent upload = shadowOf(viewer).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, upload.getAction());
        assertNotNull(upload.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void linkIsCopiedSharedAsTextAndQrCodeDownloadedAndDetailed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageViewerActivity viewer = openViewer(main).get();
        // Waits for the file to load before the file-dependent buttons are used.
        StandIn.await(() -> currentPage(viewer) != null && currentPage(viewer).localFile != null);
        shadowOf(Looper.getMainLooper()).idle();
        viewer.getCopyLinkButton().performClick();
        assertEquals(link, ((android.content.ClipboardManager) viewer.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        // Download asks for confirmation, and the enqueued request's URI is the image link.
        viewer.getDownloadButton().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        android.app.DownloadManager downloads = (android.app.DownloadManager) viewer.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        StandIn.await(() -> shadowOf(downloads).getRequestCount() == 1);
        assertEquals(link, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        viewer.getFileButton().performClick();
        String details = ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The details message begins with the link and a newline and ends with the size in bytes
        // in parentheses, for example " (100 B)" for a 100-byte file.
        assertTrue(details.startsWith(link + "\n") && details.endsWith(" (" + StandIn.PNG.length + " B)"));

        shadowOf(viewer).clickMenuItem(1);
        // The share menu is opened again for each choice, because each choice closes it.
        StandIn.choose(viewer.getString(R.string.share_link));
        Intent text = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(link, text.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(viewer).clickMenuItem(1);
        StandIn.choose(viewer.getString(R.string.qr_code));
        AlertDialog qr = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(((android.widget.ImageView) qr.findViewById(R.id.qr_code)).getDrawable());
        // Cleared so that the QR share is the next started activity.
        shadowOf(viewer).clearNextStartedActivities();
        // java.io.tmpdir points at the app's cache directory while the QR image is saved, and it
        // is restored once the share has started.
        String tmp = System.getProperty("java.io.tmpdir");
        System.setProperty("java.io.tmpdir", app.ui.support.AppHolder.getApp().getCacheDir().getPath()); // as Android sets it for the app
        qr.getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
        StandIn.await(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        System.setProperty("java.io.tmpdir", tmp);
        Intent png = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The QR code is shared as a PNG image.
        assertEquals("image/png", png.getType());
    }
}
