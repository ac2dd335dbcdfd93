/*
 * Exercises the settings screen under Robolectric by tapping its rows, picking from the list
 * dialog each row opens and pressing dialog buttons, then checking the stored AppSettings value,
 * the row's summary and the effect elsewhere: night mode, locale, copy formats, Glide's disk cache
 * size, cache cleaning and its WorkManager schedule, history backup and restore, and category
 * sorting. Every tap, pick and press idles the main looper before the next step. Restarts end in
 * System.exit, which reachesExit catches, and the backup folder picker is answered through
 * TreeProvider, a documents provider over a temp folder.
 */
package com.garlenia.tuchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.api.SingleRepository;
import app.download.AppSettings;
import app.download.LinkUtils;
import app.download.SharedState;
import app.history.History;
import app.main.handlers.NavigationItemListener;
import app.ui.LocaleUtils;
import app.ui.binding.SettingsContentBinding;
import app.ui.support.AppHolder;
import app.ui.support.Strings;

import com.bumptech.glide.GlideBuilder;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;
import com.garlenia.tuchuang.architecture.model.room.AppDatabase;
import com.garlenia.tuchuang.glide.ProgressAppGlideModule;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SettingsActivity activity;
    /**
     * Built fresh for each test in start(); content is the settings binding whose rows the tests
     * tap.
     */
    private SettingsContentBinding content;

    @Before
    public void start() {
        StandIn.freshSettings();
        SharedState.lastTimestamp = 0;
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        content = activity.binding.content;
    }

    /** Taps a row of the settings screen. */
    private static void tap(View row) {
        // Zeroed before each click, so no shared timestamp from an earlier click is in place when
        // this one is handled.
        SharedState.lastTimestamp = 0;
        row.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the item at position in the latest list dialog. */
    private static void pick(int position) {
        ListView list = dialog().getListView();
        // performItemClick needs a row view; one is made from the adapter, with the position
        // doubling as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void themeIsStoredAppliedAndShown() {
        tap(content.themeRow);
        // Item 1 is dark: it stores ui mode 2 and sets MODE_NIGHT_YES.
        pick(1);
        assertEquals(2, AppSettings.INSTANCE.getUiMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(activity.getString(R.string.mode_night_dark_mode), content.themeSummary.getText().toString());
        // The night mode change recreates the screen.
        content = Robolectric.buildActivity(SettingsActivity.class).setup().get().binding.content;
        assertEquals(activity.getString(R.string.mode_night_dark_mode), content.themeSummary.getText().toString());
        tap(content.themeRow);
        // Item 0 returns to light, MODE_NIGHT_NO.
        pick(0);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(activity.getString(R.string.mode_night_light_mode), content.themeSummary.getText().toString());
    }

    @Test
    public void theDrawerOpensSettingsAndTheMainPopupTheSamePicker() {
        StandIn.SERVER.port();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The drawer's settings item starts SettingsActivity; the main screen's copy-format option
        // opens a picker whose positive button reads create, as on the settings row.
        new NavigationItemListener(main).onNavigationItemSelected(new RoboMenuItem(R.id.nav_settings));
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.topSearchBar.onOptionSelected(R.string.copy_format);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.create), dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void languageIsStoredAppliedAndAsksToRestart() {
        tap(content.languageRow);
        // Item 1 is English; once the choice is confirmed, the locale is saved as Gson JSON and
        // applied by wrapContext, and a restart prompt is shown, which the negative button
        // dismisses.
        pick(1);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(new Gson().toJson(Locale.ENGLISH), activity.getSharedPreferences(LocaleUtils.PREFS_NAME, 0).getString("LOCALE", ""));
        assertEquals(Locale.ENGLISH, LocaleUtils.wrapContext(activity).getResources().getConfiguration().getLocales().get(0));
        assertEquals(Locale.ENGLISH.getDisplayName(), content.languageSummary.getText().toString());
        assertEquals(activity.getString(R.string.restart_right_now), message());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());

        tap(content.languageRow);
        pick(0);
        press(AlertDialog.BUTTON_POSITIVE);
        // Item 0 is automatic: Gson writes the null locale as the string null, and confirming the
        // restart reaches System.exit.
        assertEquals("null", activity.getSharedPreferences(LocaleUtils.PREFS_NAME, 0).getString("LOCALE", ""));
        assertEquals(activity.getString(R.string.language_auto), content.languageSummary.getText().toString());
        assertTrue(reachesExit(() -> press(AlertDialog.BUTTON_POSITIVE)));
    }

    @Test
    public void copyFormatsArePickedAddedAndDeleted() {
        tap(content.copyFormatRow);
        press(AlertDialog.BUTTON_POSITIVE);
        // The ? mark stands for each link: joinLinks fills it with every link and puts a line
        // break between them, as the expected string shows.
        type("[b]?[/b]");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Set.of("[b]?[/b]"), AppSettings.INSTANCE.getCopyFormatAll());
        // Position 0 holds the plain-link choice, so the new format sits at 1.
        pick(1);
        assertEquals("[b]?[/b]", AppSettings.INSTANCE.getCopyFormatCurrent());
        assertEquals("[b]?[/b]", content.copyFormatSummary.getText().toString());
        assertEquals("[b]https://i.imgur.com/a.png[/b]\n[b]https://i.imgur.com/b.png[/b]",
                LinkUtils.INSTANCE.joinLinks(new String[] {"https://i.imgur.com/a.png", "https://i.imgur.com/b.png"}, true));

        tap(content.copyFormatRow);
        ListView list = dialog().getListView();
        // A long press on the format at position 1, once confirmed, deletes it; with no formats
        // left, the current one is empty and links are copied unchanged.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(AppSettings.INSTANCE.getCopyFormatAll().isEmpty());
        assertEquals("", AppSettings.INSTANCE.getCopyFormatCurrent());
        assertEquals(activity.getString(R.string.copy_format_link), content.copyFormatSummary.getText().toString());
        assertEquals("https://i.imgur.com/a.png", LinkUtils.INSTANCE.joinLinks(new String[] {"https://i.imgur.com/a.png"}, true));
    }

    @Test
    public void aFormatNeedsOneOrTwoMarksAndTwentyIsTheMost() {
        tap(content.copyFormatRow);
        press(AlertDialog.BUTTON_POSITIVE);
        // No mark disables OK, two marks enable it and three disable it again; the negative button
        // goes back to the picker titled copy_format.
        assertFalse(type("[img][/img]"));
        assertTrue(type("<a href=\"?\">?</a>"));
        assertFalse(type("???"));
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(activity.getString(R.string.copy_format), title());

        Set<String> twenty = new HashSet<>();
        for (int i = 0; i < 20; i++) {
            twenty.add(i + "?");
        }
        // Twenty distinct formats, "0?" to "19?", are put into the store directly.
        c.g.a.c.w.AppHelpers.putPreference(AppSettings.INSTANCE.getSettings(), "COPY_FORMAT_ALL", twenty);
        tap(content.copyFormatRow);
        press(AlertDialog.BUTTON_POSITIVE);
        // Adding is refused with the maximum message for 20; after it is dismissed, the list holds
        // 21 rows, the twenty formats and one more.
        assertEquals(String.format(activity.getString(R.string.maximum_quantity), 20), message());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(21, dialog().getListView().getCount());
    }

    @Test
    public void uploadTargetAndSwitchesAreStored() throws Exception {
        StandIn.signIn("settings-user");
        tap(content.uploadByRow);
        // Item 1 stores target 1, shown as anonymous; item 2 stores 2, shown as ask.
        pick(1);
        assertEquals(1, AppSettings.INSTANCE.getUploadToWhere());
        assertEquals(activity.getString(R.string.anonymous), content.uploadBySummary.getText().toString());
        tap(content.uploadByRow);
        pick(2);
        assertEquals(2, AppSettings.INSTANCE.getUploadToWhere());
        assertEquals(activity.getString(R.string.upload_by_ask), content.uploadBySummary.getText().toString());

        // Each switch click flips its stored flag: create album on, orientation reset on, then
        // create album off again.
        content.createAlbumSwitch.performClick();
        content.resetOrientationSwitch.performClick();
        assertTrue(AppSettings.INSTANCE.isCreateAlbum());
        assertTrue(AppSettings.INSTANCE.getResetOrientation());
        content.createAlbumSwitch.performClick();
        assertFalse(AppSettings.INSTANCE.isCreateAlbum());
    }

    @Test
    public void cacheSizeIsStoredForGlideAndTheCacheIsCleared() throws Exception {
        tap(content.cacheSizeRow);
        pick(0);
        // Sizes are decimal: item 0 is 100 MB, 100,000,000 bytes, and item 3 is 1 GB,
        // 1,000,000,000 bytes.
        assertEquals(100_000_000L, glideDiskCacheSize());
        assertEquals("100 MB", content.cacheSizeSummary.getText().toString());
        tap(content.cacheSizeRow);
        pick(3);
        assertEquals(1_000_000_000L, glideDiskCacheSize());
        assertEquals("1 GB", content.cacheSizeSummary.getText().toString());

        List<File> files = cacheFiles(AppHolder.app);
        tap(content.cleanUpRow);
        // Item 0 cleans at once; item 1 first shows the clean_up_warring message and cleans only
        // after it is confirmed.
        pick(0);
        StandIn.await(() -> files.stream().noneMatch(File::exists));
        // New files are written because the first cleaning removed the earlier ones.
        List<File> again = cacheFiles(AppHolder.app);
        tap(content.cleanUpRow);
        pick(1);
        assertEquals(activity.getString(R.string.clean_up_warring), message());
        press(AlertDialog.BUTTON_POSITIVE);
        StandIn.await(() -> again.stream().noneMatch(File::exists));
    }

    @Test
    public void aScheduleEnqueuesTheCleaningAndNoScheduleCancelsIt() throws Exception {
        try {
            WorkManager.getInstance(AppHolder.getApp());
        } catch (IllegalStateException notYet) {
            // The manifest's initializer does not run under Robolectric.
            WorkManager.initialize(AppHolder.getApp(), new androidx.work.Configuration.Builder().build());
        }
        List<File> files = cacheFiles(AppHolder.getApp());
        tap(content.scheduleRow);
        // Item 1, every day, enqueues the unique CleanCache work, which is still unfinished while
        // the schedule stands, and the folders are emptied.
        pick(1);
        assertEquals(1, AppSettings.INSTANCE.getCleanupSchedule());
        assertEquals(activity.getString(R.string.everyday), content.scheduleSummary.getText().toString());
        assertFalse(cleanCacheWork().get(0).getState().isFinished());
        StandIn.await(() -> files.stream().noneMatch(File::exists));

        tap(content.scheduleRow);
        // Item 0 cancels every CleanCache work entry.
        pick(0);
        assertEquals(0, AppSettings.INSTANCE.getCleanupSchedule());
        StandIn.await(() -> cleanCacheWork().stream().allMatch(info -> info.getState() == WorkInfo.State.CANCELLED));
        assertEquals(activity.getString(R.string.no_schedule), content.scheduleSummary.getText().toString());
    }

    @Test
    public void historyIsBackedUpAndRestored() throws Exception {
        // TreeProvider serves this temp folder; the provider info gives it the test authority and
        // the MANAGE_DOCUMENTS permission, and buildContentProvider registers it.
        File folder = Files.createTempDirectory("backup").toFile();
        TreeProvider.root = folder;
        ProviderInfo info = new ProviderInfo();
        info.authority = TreeProvider.AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = info.writePermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(TreeProvider.class).create(info);
        // A unique file name tells this test's row apart from others in the shared history.
        String name = "backup-" + System.nanoTime() + ".png";
        history().insertHistories(new History(0, name, 1, "https://i.imgur.com/x.png", "", 1, "", ""));

        tap(content.backupRow);
        pick(0);
        // The backup item opens the folder picker, which is answered with the tree URI of the
        // provider's root; the backup file is written into the folder.
        result(DocumentsContract.buildTreeDocumentUri(TreeProvider.AUTHORITY, "root"));
        StandIn.await(() -> folder.list().length == 1);
        File backup = folder.listFiles()[0];
        // The file name is a fixed prefix, fourteen digits and the .qibak extension.
        assertTrue(backup.getName().matches("Quickimgur-\\d{14}\\.qibak"));

        // A row added after the backup must be gone after the restore, while the backed-up row
        // comes back.
        history().insertHistories(new History(0, name + ".later", 1, "https://i.imgur.com/y.png", "", 1, "", ""));
        assertTrue(restore(backup));
        List<String> names = new ArrayList<>();
        for (History history : history().getByCategory(1)) {
            names.add(history.fileName);
        }
        assertTrue(names.contains(name));
        assertFalse(names.contains(name + ".later"));
    }

    @Test
    public void restoringAnEmptyHistoryRollsBack() throws Exception {
        String name = "kept-" + System.nanoTime() + ".png";
        history().insertHistories(new History(0, name, 1, "https://i.imgur.com/x.png", "", 1, "", ""));
        File empty = File.createTempFile("empty", ".qibak");
        // Deleted so openOrCreateDatabase makes a new SQLite file at that path, one that holds no
        // history.
        empty.delete();
        SQLiteDatabase.openOrCreateDatabase(empty, null).close();

        // An empty history and a file that can't be read both leave the current one in place.
        for (File file : new File[] {empty, new File(empty.getPath() + ".missing")}) {
            assertFalse(restore(file));
            boolean kept = false;
            for (History history : history().getByCategory(1)) {
                kept |= history.fileName.equals(name);
            }
            assertTrue(kept);
        }
    }

    @Test
    public void sortingIsResetForEveryCategory() throws Exception {
        tap(content.sortingRow);
        pick(0);
        // Item 0 sets every category's item sort to 1 and item 3 to -2; unsortedCategories counts
        // the rows that still differ.
        StandIn.await(() -> unsortedCategories(1) == 0);
        tap(content.sortingRow);
        pick(3);
        StandIn.await(() -> unsortedCategories(-2) == 0);
    }

    @After
    public void close() {
        // A test that never touched the database leaves INSTANCE null.
        if (AppDatabase.INSTANCE != null) {
            AppDatabase.INSTANCE.closeInstance();
        }
    }

    private static String message() {
        TextView message = dialog().findViewById(android.R.id.message);
        // Empty string when the dialog has no message view.
        return message == null ? "" : message.getText().toString();
    }

    private static String title() {
        return ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** Types text into the latest dialog's editor; says whether its OK button may be pressed. */
    private static boolean type(String text) {
        ((EditText) dialog().findViewById(R.id.editText)).setText(text);
        return dialog().getButton(AlertDialog.BUTTON_POSITIVE).isEnabled();
    }

    /** Hands uri to the activity as the answer of the picker it started. */
    private void result(Uri uri) {
        // Takes the intent from the activity's next started-for-result record and answers it with
        // RESULT_OK and uri as the data.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        ShadowLooper.idleMainLooper();
    }

    /** Restores from file through the restore row; true when it ends at the restart (the process exit). */
    private boolean restore(File file) throws Exception {
        ShadowToast.reset(); // a toast of an earlier restore must not end this one's wait
        tap(content.backupRow);
        pick(1);
        result(Uri.fromFile(file));
        assertEquals(activity.getString(R.string.restore_double_check), message());
        press(AlertDialog.BUTTON_POSITIVE);
        String restart = activity.getString(R.string.restart_right_now);
        // Ends on either the restart prompt, when the restore succeeded, or a toast with the
        // restore text, when it did not.
        StandIn.await(() -> restart.equals(message()) || activity.getString(R.string.restore).equals(ShadowToast.getTextOfLatestToast()));
        if (!restart.equals(message())) {
            return false;
        }
        // Confirming the restart prompt must reach System.exit.
        return reachesExit(() -> press(AlertDialog.BUTTON_POSITIVE));
    }

    private static app.history.HistoryDao history() {
        return SingleRepository.Companion.getInstance().getHistoryDao();
    }

    private static int unsortedCategories(int itemSort) {
        // Counts categories whose item_sort differs from the argument, which is bound as the
        // query's one parameter.
        return SingleRepository.Companion.getInstance().getCategoryDao()
                .queryCount(new SimpleSQLiteQuery("select count(*) from category where item_sort != ?", new Object[] {itemSort}));
    }

    private static List<WorkInfo> cleanCacheWork() {
        try {
            // get() waits on the future; its checked exceptions are wrapped, so callers inside
            // await lambdas need no try.
            return WorkManager.getInstance(AppHolder.getApp()).getWorkInfosForUniqueWork("CleanCache").get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One file in each folder the cleaning empties: the camera and temp folders and the app's QR codes. */
    private static List<File> cacheFiles(android.content.Context app) throws IOException {
        List<File> files = new ArrayList<>();
        // Each folder is made first, since it may not exist yet in a fresh test environment, and a
        // PNG is written into it.
        for (File dir : new File[] {(File) Strings.cameraDir.getValue(), c.g.a.c.w.AppHelpers.tempFolder(), new File(app.getCacheDir(), "QRCode")}) {
            dir.mkdirs();
            File file = new File(dir, "cached.png");
            Files.write(file.toPath(), StandIn.PNG);
            files.add(file);
        }
        return files;
    }

    /** The disk cache size the Glide module sets up at start. */
    private long glideDiskCacheSize() throws Exception {
        GlideBuilder builder = new GlideBuilder();
        new ProgressAppGlideModule().applyOptions(activity, builder);
        // Both fields are private and are read by reflection: first the builder's disk cache
        // factory, then the byte size field read from that factory as a DiskLruCacheFactory.
        java.lang.reflect.Field factory = GlideBuilder.class.getDeclaredField("diskCacheFactory");
        factory.setAccessible(true);
        java.lang.reflect.Field size = com.bumptech.glide.load.engine.cache.DiskLruCacheFactory.class.getDeclaredField("diskCacheSize");
        size.setAccessible(true);
        return size.getLong(factory.get(builder));
    }

    /** Runs action; true when it reached System.exit, which is held back here (App.restartApp ends the process). */
    private static boolean reachesExit(Runnable action) {
        // The installed manager allows every permission check and turns only exit into a
        // SecurityException.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            return false;
        } catch (RuntimeException e) {
            // The SecurityException may arrive wrapped in other exceptions, so the cause chain is
            // searched; anything else is thrown on.
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                if (cause instanceof SecurityException) {
                    return true;
                }
            }
            throw e;
        } finally {
            // Removed in every case, so later code runs without this manager.
            System.setSecurityManager(null);
        }
    }

    /** A documents provider over one folder, standing in for the folder picker's provider. */
    public static final class TreeProvider extends DocumentsProvider {
        static final String AUTHORITY = "com.garlenia.tuchuang.test.documents";
        /**
         * Set by the backup test before the provider is created; every document id resolves under
         * it.
         */
        static File root;

        private static File file(String documentId) {
            // The id "root" is the folder itself and "root/name" the file of that name inside it;
            // for example, "root/b.qibak" maps to b.qibak in root.
            return documentId.equals("root") ? root : new File(root, documentId.substring("root/".length()));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor queryRoots(String[] projection) {
            // No roots are listed, and queryChildDocuments lists no children either; the picker's
            // answer supplies the tree URI directly.
            return new MatrixCursor(new String[] {DocumentsContract.Root.COLUMN_ROOT_ID});
        }

        @Override
        public Cursor queryDocument(String documentId, String[] projection) {
            MatrixCursor cursor = new MatrixCursor(new String[] {DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                    DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_MIME_TYPE});
            File file = file(documentId);
            cursor.addRow(new Object[] {documentId, file.getName(),
                    file.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : "application/octet-stream"});
            return cursor;
        }

        @Override
        public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
            return new MatrixCursor(new String[] {DocumentsContract.Document.COLUMN_DOCUMENT_ID});
        }

        @Override
        public boolean isChildDocument(String parentDocumentId, String documentId) {
            // A document is a child when its id begins with the parent's id and a slash, as ids
            // from createDocument do.
            return documentId.startsWith(parentDocumentId + "/");
        }

        @Override
        public String createDocument(String parentDocumentId, String mimeType, String displayName) {
            // Only builds the id; the file is made when it is opened for writing, since
            // ParcelFileDescriptor.parseMode("w") includes MODE_CREATE.
            return parentDocumentId + "/" + displayName;
        }

        @Override
        public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.parseMode(mode));
        }
    }
}
