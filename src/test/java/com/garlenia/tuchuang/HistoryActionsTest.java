/*
 * Drives the history page of MainActivity under Robolectric through its per-row bottom sheet and
 * its multi-select action mode, then checks the effects in the Room rows, the clipboard, started
 * chooser intents, dialogs and DownloadManager requests. start() seeds two history rows in
 * category 1 from images returned by StandIn.uploaded and waits until the page's adapter lists
 * them, and close() closes the database instance after each test. The tests share the helpers
 * sheet(), chosen(), confirm() and rows(). Before each tap, SharedState.lastTimestamp is reset so
 * that a quick second tap still counts.
 */
package com.garlenia.tuchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.api.SingleRepository;
import app.download.SharedState;
import app.history.History;
import app.main.history.HistoryFragment;
import app.upload.ApiResult;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import com.garlenia.tuchuang.architecture.model.room.AppDatabase;

import java.util.ArrayList;


import android.app.DownloadManager;
import android.content.Intent;
import android.widget.ImageView;

import app.category2.Category;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryActionsTest {
    /**
     * Repository singleton whose DAOs are read directly, so the tests check what the UI actions
     * wrote to the database.
     */
    private SingleRepository repository;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        RuntimeEnvironment.getApplication();
        StandIn.SERVER.port();
        StandIn.freshSettings();
        // Cleared so that the first tap of a test is not dropped as too soon after an earlier one.
        SharedState.lastTimestamp = 0;
        repository = SingleRepository.Companion.getInstance();
        // Two rows are needed: the drag test moves from row 0 onto row 1, and the album test
        // builds its album from rows 0 and 1.
        for (String name : new String[] {"one.png", "two.png"}) {
            com.google.gson.JsonObject image = StandIn.uploaded("Client-ID test");
            // historyId 0 lets Room assign the id, and category 1 is the page that page() looks
            // up. The last argument is the album id, as the album test's update shows, so empty
            // here means the rows start outside any album.
            repository.getHistoryDao().insertHistories(new History(0, name, image.get("datetime").getAsLong(), image.get("link").getAsString(),
                    image.get("deletehash").getAsString(), 1, "", ""));
        }
        // setup() takes the activity through create, start and resume, so its pager and history
        // fragments exist.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The insert reaches the adapter asynchronously, so this polls until at least two items
        // are listed. page() is evaluated on each try because the fragment may not be attached
        // yet.
        StandIn.await(() -> page() != null && page().adapter.getItemCount() >= 2);
    }

    @After
    public void close() {
        AppDatabase.INSTANCE.closeInstance();
    }

    private HistoryFragment page() {
        // Looked up on every call rather than cached, so each step acts on the fragment that is
        // currently attached.
        return MainActivity.findHistoryFragment(activity, 0, 1);
    }

    /** Taps row 0, then the bottom sheet entry with this text. */
    private void sheet(String entry) {
        // Reset before every tap, because the tests tap row 0 again and again in quick succession.
        SharedState.lastTimestamp = 0;
        page().onItemClick(0);
        StandIn.tapText(entry);
    }

    private int rows() {
        // Counts rows stored in category 1 in the database, not what the adapter shows, so deletes
        // and undo are checked where they land.
        return repository.getHistoryDao().getByCategory(1).size();
    }

    @Test
    public void bottomSheetCopiesRenamesAndDeletesWithUndo() throws Exception {
        // Baseline count: a delete must take exactly one row away, and undo must bring the count
        // back to this value.
        int rows = rows();
        History first = page().adapter.itemAt(0);
        // The first sheet entry is labelled with the row's link itself, and tapping it copies that
        // link to the clipboard.
        sheet(first.link);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first.link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        sheet(activity.getString(R.string.rename));
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editText)).setText(" ");
        // A name made only of whitespace leaves the positive button disabled.
        assertFalse(rename.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((EditText) rename.findViewById(R.id.editText)).setText("renamed.png");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The rename is written asynchronously, so the test waits until some category-1 row
        // carries the new name.
        StandIn.await(() -> repository.getHistoryDao().getByCategory(1).stream().anyMatch(row -> row.fileName.equals("renamed.png")));

        sheet(activity.getString(R.string.delete_history));
        // Waits until the delete has reached the database.
        StandIn.await(() -> rows() == rows - 1);
        ArrayList<View> undo = new ArrayList<>();
        // The undo action is found by scanning the window's views for its text, and the scan is
        // retried until a view with that text is attached.
        StandIn.await(() -> {
            activity.getWindow().getDecorView().findViewsWithText(undo, activity.getString(R.string.undo), View.FIND_VIEWS_WITH_TEXT);
            return !undo.isEmpty();
        });
        // Clicking undo must restore the baseline count, so the deleted row is written back.
        undo.get(0).performClick();
        StandIn.await(() -> rows() == rows);
    }

    @Test
    public void deleteLinkRemovesTheRemotePictureAndTheRow() throws Exception {
        int rows = rows();
        History first = page().adapter.itemAt(0);
        // The delete-link entry opens a confirmation dialog, and the next line accepts it.
        sheet(activity.getString(R.string.delete_link));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> rows() == rows - 1);
        // The image id is the part of the link between the last slash and the last dot, so a link
        // ending in /abc123.png gives abc123. A null from getImage shows the remote picture is
        // gone as well as the row.
        assertNull(repository.getImage(first.link.substring(first.link.lastIndexOf('/') + 1, first.link.lastIndexOf('.')), new ApiResult()));
    }

    @Test
    public void multiSelectTogglesRowsAndDeletesTheSelection() throws Exception {
        // A long press starts multi-select with row 0 selected and turns off swiping on the pager,
        // so that drags select rows instead of turning pages.
        page().onItemLongPress(0);
        assertFalse(activity.binding.content.viewPager.isUserInputEnabled());
        // Dragging from the pressed row over the next selects it too; back up leaves it out again.
        androidx.recyclerview.widget.RecyclerView list = page().requireView().findViewById(R.id.recycler_view);
        // Idling lets the list lay out, so that row 1 has a view whose position can be read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View second = list.getLayoutManager().findViewByPosition(1);
        long down = android.os.SystemClock.uptimeMillis();
        // The touch starts at y=1, near the top of the list and over row 0.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 5, 1, 0));
        // The pointer moves first to the middle of row 1, which selects two rows, then back to y=1
        // over row 0, which leaves one selected.
        for (float y : new float[] {second.getY() + second.getHeight() / 2f, 1f}) {
            long now = android.os.SystemClock.uptimeMillis();
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, 5, y, 0));
            assertEquals(y == 1f ? 1 : 2, page().adapter.selector.selectedCount);
        }
        // In selection mode a click toggles a row: row 1 goes in (count 2) and then out again
        // (count 1). The timestamp is reset before each click so neither click is ignored.
        SharedState.lastTimestamp = 0;
        page().onItemClick(1);
        assertEquals(2, page().adapter.selector.selectedCount);
        SharedState.lastTimestamp = 0;
        page().onItemClick(1);
        assertEquals(1, page().adapter.selector.selectedCount);
        // actionMode is private in HistoryFragment, so reflection fetches the running ActionMode
        // that onActionItemClicked needs.
        java.lang.reflect.Field field = HistoryFragment.class.getDeclaredField("actionMode");
        field.setAccessible(true);
        androidx.appcompat.view.ActionMode mode = (androidx.appcompat.view.ActionMode) field.get(page());
        page().onActionItemClicked(mode, new RoboMenuItem(R.id.select_all));
        // After select-all, the mode's title is the number of selected rows, which here is the
        // adapter's full count.
        assertEquals(String.valueOf(page().adapter.getItemCount()), mode.getTitle().toString());
        page().onActionItemClicked(mode, new RoboMenuItem(R.id.delete));
        // Deleting every selected row empties category 1, and the pager then accepts swipes again.
        StandIn.await(() -> rows() == 0);
        assertTrue(activity.binding.content.viewPager.isUserInputEnabled());
    }

    /** The intent the latest chooser wraps. */
    private Intent chosen() throws InterruptedException {
        // Polls because the share starts asynchronously. peek leaves the intent queued for
        // getNextStartedActivity to consume, and the chooser's EXTRA_INTENT holds the actual share
        // intent.
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the confirm handler before the caller starts polling.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private DownloadManager downloads() {
        return (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Test
    public void bottomSheetSharesLinkAndPictureShowsQrDownloadsAndMoves() throws Exception {
        History first = page().adapter.itemAt(0);
        // Clears earlier started activities so that chosen() reads the share started by this test.
        shadowOf(activity).clearNextStartedActivities();
        sheet(activity.getString(R.string.share_link));
        assertEquals(first.link, chosen().getStringExtra(Intent.EXTRA_TEXT));
        sheet(activity.getString(R.string.share_image));
        // Sharing the picture sends a stream extra rather than text.
        assertTrue(chosen().hasExtra(Intent.EXTRA_STREAM));
        sheet(activity.getString(R.string.qr_code));
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.qr_code)).getDrawable());
        sheet(activity.getString(R.string.download));
        confirm();
        // Confirming the download enqueues exactly one request.
        StandIn.await(() -> shadowOf(downloads()).getRequestCount() == 1);

        // A second category gives the move dialog a target, and an id of 0 lets Room assign one.
        repository.getCategoryDao().insertCategories(new Category(0, "Elsewhere", 1, 0));
        StandIn.await(() -> activity.pagerAdapter.categories.size() == 2);
        // The category dialog lists the categories, and clicking item 1 on the next line picks the
        // one just added.
        sheet(activity.getString(R.string.category));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The move is checked by the row's link no longer appearing in category 1.
        StandIn.await(() -> repository.getHistoryDao().getByCategory(1).stream().noneMatch(row -> row.link.equals(first.link)));
        // Removes the added category again, taken from index 1 of the pager adapter's list.
        repository.getCategoryDao().deleteCategories(activity.pagerAdapter.categories.get(1));
    }

    @Test
    public void albumEntriesShareOpenAndDownloadTheWholeAlbum() throws Exception {
        // Both seeded rows are rewritten with the same album id as their last argument, so each
        // row's sheet offers the album entries.
        List<History> rows = repository.getHistoryDao().getByCategory(1);
        String album = StandIn.album("Client-ID test", rows.get(0).link, rows.get(1).link);
        for (History row : rows) {
            repository.getHistoryDao().updateHistories(new History(row.historyId, row.fileName, row.dateTime, row.link, row.deleteHash, 1, "", album));
        }
        // Waits until the adapter has picked up the update.
        StandIn.await(() -> !page().adapter.itemAt(0).albumId.isEmpty());
        shadowOf(activity).clearNextStartedActivities();
        // Album entries are labelled with the album string, a spaced dash, and then the action
        // name.
        sheet(activity.getString(R.string.album) + " - " + activity.getString(R.string.share_link));
        assertEquals("https://imgur.com/a/" + album, chosen().getStringExtra(Intent.EXTRA_TEXT));
        sheet(activity.getString(R.string.view_album));
        // The view-album entry starts an activity directly, not through a chooser, with the album
        // URL in the ALBUM_URL extra.
        assertEquals("https://imgur.com/a/" + album, shadowOf(activity).getNextStartedActivity().getStringExtra("ALBUM_URL"));
        sheet(activity.getString(R.string.album) + " - " + activity.getString(R.string.download));
        // The download confirmation's message must contain ": 2", the two pictures of the album,
        // before the test confirms it.
        StandIn.await(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null && ((android.widget.TextView)
                ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains(": 2"));
        confirm();
        // One request is enqueued per album picture.
        StandIn.await(() -> shadowOf(downloads()).getRequestCount() == 2);
    }

    @Test
    public void multiSelectCopiesSharesDownloadsAndRenamesAllSelectedRows() throws Exception {
        java.lang.reflect.Field field = HistoryFragment.class.getDeclaredField("actionMode");
        field.setAccessible(true);
        List<String> links = new ArrayList<>();
        // Links in adapter order; the copy and share results must equal these links joined with
        // newlines.
        for (int i = 0; i < page().adapter.getItemCount(); i++) links.add(page().adapter.itemAt(i).link);
        shadowOf(activity).clearNextStartedActivities();
        // Each action starts from a fresh long press and select-all, so every action runs on all
        // rows.
        for (int action : new int[] {R.id.copy, R.id.share, R.id.download, R.id.rename}) {
            page().onItemLongPress(0);
            androidx.appcompat.view.ActionMode mode = (androidx.appcompat.view.ActionMode) field.get(page());
            page().onActionItemClicked(mode, new RoboMenuItem(R.id.select_all));
            page().onActionItemClicked(mode, new RoboMenuItem(action));
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.join("\n", links), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(String.join("\n", links), chosen().getStringExtra(Intent.EXTRA_TEXT));
        // The rename dialog, opened last, is the latest dialog, and its positive button is
        // disabled until a name is typed.
        assertFalse(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText("same.png");
        confirm();
        // Every selected row is given the same file name.
        StandIn.await(() -> repository.getHistoryDao().getByCategory(1).stream().allMatch(row -> row.fileName.equals("same.png")));
        // The download confirmation opened earlier is still showing beneath the rename dialog, so
        // it is found among the shown dialogs and accepted here.
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (android.app.Dialog dialog : shown) {
            if (dialog.isShowing() && dialog instanceof AlertDialog && ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the download confirm
            }
        }
        // One download request is expected per selected link.
        StandIn.await(() -> shadowOf(downloads()).getRequestCount() == links.size());
    }
}
