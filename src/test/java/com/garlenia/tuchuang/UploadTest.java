package com.garlenia.tuchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.api.SingleRepository;
import app.download.AppSettings;
import app.download.SharedState;
import app.history.History;
import app.ui.support.Strings;
import app.upload.ApiResult;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import com.garlenia.tuchuang.architecture.model.room.AppDatabase;
import com.garlenia.tuchuang.service.UploadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    private Application app;
    private ServiceController<UploadService> service;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        SharedState.lastTimestamp = 0;
        StandIn.freshSettings();
        StandIn.SERVER.port();
        // The service the main screen binds to; the test hands it the start command it asks for.
        service = Robolectric.buildService(UploadService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, UploadService.class), service.get().onBind(null));
    }

    @After
    public void close() {
        service.destroy();
        AppDatabase.INSTANCE.closeInstance();
    }

    private Uri picture(String name) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(StandIn.PNG);
        }
        return Uri.fromFile(file);
    }

    /** Taps the upload button, then the bottom sheet row with this text. */
    private static void uploadMenu(MainActivity activity, int row) {
        SharedState.lastTimestamp = 0; // a second tap within 500 ms is ignored
        activity.binding.content.fab.performClick();
        StandIn.tapText(activity.getString(row));
    }

    /** Runs the upload start command the screen sent to the service, then waits for the run to end. */
    private void runService() throws InterruptedException {
        StandIn.await(() -> shadowOf(app).getAllStartedServices().stream().anyMatch(intent -> intent.hasExtra("UPLOAD_PARAMS")));
        Intent start = shadowOf(app).getAllStartedServices().stream().filter(intent -> intent.hasExtra("UPLOAD_PARAMS")).findFirst().get();
        service.withIntent(start).startCommand(0, 1);
        StandIn.await(() -> UploadService.Companion.getInstance() == null || shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void picksTwoPicturesAndUploadsThemIntoTheCurrentCategory() throws Exception {
        int credits = AppSettings.credits();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        uploadMenu(activity, R.string.storage);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        ClipData clip = ClipData.newRawUri("", picture("one.png"));
        clip.addItem(new ClipData.Item(picture("two.png")));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        runService();

        List<History> rows = SingleRepository.Companion.getInstance().getHistoryDao().getByCategory(1);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).link.startsWith(StandIn.SERVER.baseUrl()));
        assertTrue(rows.get(1).deleteHash.length() > 0);
        String clipboard = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(clipboard.contains(rows.get(0).link) && clipboard.contains(rows.get(1).link));
        assertEquals(credits - 2, AppSettings.credits());
        assertEquals(1, AppSettings.INSTANCE.getUploadCompleteCount());
    }

    /** Answers the picker with the given pictures. */
    private void pick(MainActivity activity, Uri... pictures) {
        uploadMenu(activity, R.string.storage);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        ClipData clip = ClipData.newRawUri("", pictures[0]);
        for (int i = 1; i < pictures.length; i++) {
            clip.addItem(new ClipData.Item(pictures[i]));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
    }

    private static List<History> rows() {
        return SingleRepository.Companion.getInstance().getHistoryDao().getByCategory(1);
    }

    @Test
    public void takesAPictureWithTheCameraAndUploadsIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        uploadMenu(activity, R.string.camera);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        try (java.io.OutputStream out = app.getContentResolver().openOutputStream(activity.getCameraUri())) {
            out.write(StandIn.PNG);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        runService();
        assertEquals(1, rows().size());
    }

    @Test
    public void signedInUploadGoesToTheAccountIntoANewAlbum() throws Exception {
        StandIn.signIn("uploader");
        c.g.a.c.w.AppHelpers.putPreference(AppSettings.INSTANCE.getSettings(), "UPLOAD_TO_WHERE", 0);
        c.g.a.c.w.AppHelpers.putPreference(AppSettings.INSTANCE.getSettings(), "CREATE_ALBUM", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pick(activity, picture("one.png"));
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        androidx.appcompat.app.AlertDialog name = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) name.findViewById(R.id.editText)).setText("Trip");
        name.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        runService();
        History row = rows().get(0);
        assertEquals("uploader", row.owner);
        assertEquals("Trip", SingleRepository.Companion.getInstance().getAllUserAlbums("uploader", new ApiResult()).get(0).getTitle());
        assertEquals(1, SingleRepository.Companion.getInstance().getAlbumImages(row.albumId, new ApiResult()).size());
    }

    @Test
    public void dailyQuotaRefusesAtZeroAndResetsAfterThePeriod() throws Exception {
        c.g.a.c.w.AppHelpers.putPreference(AppSettings.INSTANCE.getSettings(), "YDCZAJIF", System.currentTimeMillis());
        AppSettings.setCredits(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pick(activity, picture("one.png"));
        runService();
        assertTrue(rows().isEmpty());
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains(Strings.apiLimitReached));

        c.g.a.c.w.AppHelpers.putPreference(AppSettings.INSTANCE.getSettings(), "YDCZAJIF", System.currentTimeMillis() - 2 * 86400000L);
        shadowOf(app).clearStartedServices();
        service = Robolectric.buildService(UploadService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadService.class), service.get().onBind(null));
        pick(activity, picture("two.png"));
        runService();
        assertEquals(1, rows().size());
        assertEquals(49, AppSettings.credits());
    }

    @Test
    public void exhaustedApiOffersToSwitchService() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.uploadController.onError(new ApiResult("[429] " + Strings.apiExhausted, null, null, 6));
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.switch_service_button),
                dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void cancelStopsTheRunAndClosesTheProcessingDialog() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pick(activity, picture("one.png"), picture("two.png"), picture("three.png"));
        StandIn.await(() -> shadowOf(app).getAllStartedServices().stream().anyMatch(intent -> intent.hasExtra("UPLOAD_PARAMS")));
        shadowOf(app).getAllStartedServices().stream().filter(intent -> intent.hasExtra("UPLOAD_PARAMS")).findFirst()
                .ifPresent(intent -> service.withIntent(intent).startCommand(0, 1));
        StandIn.await(() -> activity.findProcessingDialog(activity.getBaseViewModel().lastTag()) != null
                && activity.findProcessingDialog(activity.getBaseViewModel().lastTag()).binding.actionButton.getVisibility() == View.VISIBLE);
        String processing = activity.getBaseViewModel().lastTag();
        activity.findProcessingDialog(processing).binding.actionButton.performClick();
        StandIn.await(() -> shadowOf(app).getAllStartedServices().stream().anyMatch(intent -> "CANCEL_UPLOAD".equals(intent.getAction())));
        service.withIntent(new Intent(app, UploadService.class).setAction("CANCEL_UPLOAD")).startCommand(0, 2);
        StandIn.await(() -> shadowOf(service.get()).isStoppedBySelf());
        StandIn.await(() -> activity.findProcessingDialog(processing) == null);
        assertTrue(rows().size() < 3);
    }

    @Test
    public void sharedPictureIsUploaded() throws Exception {
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, picture("shared.png"));
        Robolectric.buildActivity(MainActivity.class, share).setup();
        runService();
        assertEquals(1, rows().size());
    }

    @Test
    public void urlDialogSortsLinksAndTheApiFetchesEachPicture() throws Exception {
        c.g.a.c.w.AppHelpers.putPreference(AppSettings.INSTANCE.getSettings(), "UPLOAD_URL_DIRECTLY", true);
        String one = StandIn.upload(), two = StandIn.upload();
        String album = StandIn.album("Client-ID test", StandIn.upload());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        uploadMenu(activity, R.string.image_url);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.EditText text = dialog.findViewById(R.id.editText);
        text.setText("not a link");
        assertTrue(!dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).isEnabled());
        text.setText("https://imgur.com/Abcdefg https://imgur.com/r/pics/Abcdefg https://imgur.com/gallery/Abcdefg "
                + "https://imgur.com/t/cats/Abcdefg https://imgur.com/abc " + StandIn.SERVER.baseUrl() + "/page");
        for (int[] count : new int[][] {{R.id.image_count, 0}, {R.id.imgur_image_count, 2}, {R.id.album_count, 0},
                {R.id.gallery_count, 2}, {R.id.other_url_count, 2}}) {
            assertEquals(String.valueOf(count[1]), ((android.widget.TextView) dialog.findViewById(count[0])).getText().toString());
        }
        text.setText(one + "\n" + two + "\nhttps://imgur.com/a/" + album + "\nnot a link");
        assertEquals("2", ((android.widget.TextView) dialog.findViewById(R.id.image_count)).getText().toString());
        assertEquals("1", ((android.widget.TextView) dialog.findViewById(R.id.album_count)).getText().toString());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        runService();
        assertEquals(3, rows().size());
    }

    /** Opens the URL dialog and types text into it. */
    private static androidx.appcompat.app.AlertDialog urlDialog(MainActivity activity, String text) {
        uploadMenu(activity, R.string.image_url);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.editText)).setText(text);
        return dialog;
    }

    @Test
    public void urlDialogDownloadsThenUploadsOrAddsTheLinksDirectly() throws Exception {
        String one = StandIn.upload(), two = StandIn.upload();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        urlDialog(activity, one + " " + two).getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
        StandIn.await(() -> rows().size() == 2);
        assertEquals(java.util.Set.of(one, two), java.util.Set.of(rows().get(0).link, rows().get(1).link));

        urlDialog(activity, one).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        runService();
        assertEquals(3, rows().size());
        assertTrue(rows().stream().filter(row -> !row.link.equals(one) && !row.link.equals(two)).count() == 1);

        // A link that fails to download stops the run: the failure shows and nothing is uploaded.
        shadowOf(app).clearStartedServices();
        urlDialog(activity, one + "\n" + StandIn.SERVER.baseUrl() + "/missing.png").getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null && ((android.widget.TextView)
                ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains(activity.getString(R.string.load_failed)));
        long settled = System.currentTimeMillis() + 2000;
        StandIn.await(() -> System.currentTimeMillis() > settled);
        assertTrue(shadowOf(app).getAllStartedServices().isEmpty());
    }

    /** Clicks this button of the latest dialog once its message holds this text. */
    private static void answer(String message, int button) throws InterruptedException {
        StandIn.await(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null && ((android.widget.TextView)
                ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains(message));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void importsAllAccountPicturesThenOneAlbum() throws Exception {
        StandIn.signIn("importer");
        String bearer = SingleRepository.Companion.getInstance().getAuthorization(-1);
        String first = StandIn.upload(bearer);
        for (int i = 0; i < 50; i++) {
            StandIn.upload(bearer); // 51 pictures: one full page of 50 and one of 1
        }
        String album = StandIn.album(bearer, first);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        uploadMenu(activity, R.string.import_from_account);
        StandIn.choose(activity.getString(R.string.all));
        answer("(51)", android.content.DialogInterface.BUTTON_NEGATIVE);
        StandIn.choose(activity.getString(R.string.all)); // cancel went back to the choice
        answer("(51)", android.content.DialogInterface.BUTTON_POSITIVE);
        StandIn.await(() -> rows().size() == 51);
        assertTrue(rows().stream().allMatch(row -> "importer".equals(row.owner)));

        uploadMenu(activity, R.string.import_from_account);
        StandIn.choose(activity.getString(R.string.album));
        StandIn.choose("Album (1)");
        answer("(1)", android.content.DialogInterface.BUTTON_POSITIVE);
        StandIn.await(() -> rows().size() == 52);
        assertTrue(rows().stream().anyMatch(row -> album.equals(row.albumId) && first.equals(row.link)));
    }
}
