/*
 * Drives the category screens under Robolectric. Categories are added, renamed, deleted and
 * reordered on CategoryActivity, and the main screen's tabs are checked to follow once that screen
 * closes. Helpers open the screen from MainActivity's drawer for a result, close it through the
 * toolbar's back arrow, and hand the main screen a cancelled result before restarting it. The main
 * screen thus goes through a stop and restart around the category screen. Each test starts with
 * fresh settings, and the database singleton is closed afterwards.
 */
package com.garlenia.tuchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.api.SingleRepository;
import app.category.CategoryAdapter;
import app.category2.Category;
import app.download.AppSettings;
import app.download.DebounceState;
import app.download.SharedState;
import app.history.History;

import com.garlenia.tuchuang.architecture.activity.category.CategoryActivity;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import com.garlenia.tuchuang.architecture.model.room.AppDatabase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    private SingleRepository repository;
    /**
     * main and opened are set only by openFromDrawer and read by back, so back needs
     * openFromDrawer to have run first.
     */
    private ActivityController<MainActivity> main;
    private ShadowActivity.IntentForResult opened;

    @Before
    public void start() {
        RuntimeEnvironment.getApplication();
        StandIn.freshSettings();
        SharedState.lastTimestamp = 0;
        repository = SingleRepository.Companion.getInstance();
    }

    @After
    public void close() {
        if (AppDatabase.INSTANCE != null) AppDatabase.INSTANCE.closeInstance();
    }

    private int insert(String name, int sort) {
        // Returns the row id the DAO gives back for the single inserted category, narrowed to int
        // for findById and history rows.
        return (int) repository.getCategoryDao().insertCategories(new Category(0, name, sort, -2))[0];
    }

    /** The main screen's drawer opens the category screen; the main screen stops behind it. */
    private CategoryActivity openFromDrawer() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().binding.navigationView.getMenu().performIdentifierAction(R.id.nav_category, 0);
        opened = shadowOf(main.get()).getNextStartedActivityForResult();
        // The main screen is paused and stopped while the category screen runs in front of it.
        main.pause().stop();
        return Robolectric.buildActivity(CategoryActivity.class, opened.intent).setup().get();
    }

    /** The toolbar's back arrow closes the screen, and the main screen comes back. */
    private MainActivity back(CategoryActivity screen) {
        Toolbar toolbar = screen.binding.appBar.toolbar;
        // The toolbar's navigation arrow is found as an ImageButton child and clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(screen.isFinishing());
        // The cancelled result is delivered before restart and resume, so the tabs are checked
        // after the main screen comes back.
        shadowOf(main.get()).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        main.restart().resume();
        return main.get();
    }

    private static List<String> tabs(MainActivity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.binding.content.tabLayout.getTabCount(); i++) {
            names.add(String.valueOf(activity.binding.content.tabLayout.getTabAt(i).getText()));
        }
        return names;
    }

    private static List<String> rows(CategoryActivity screen) {
        List<String> names = new ArrayList<>();
        // Names come from AppHelpers.categoryName, so the default category shows as the
        // default_category string.
        for (Category category : screen.adapter.categories) names.add(c.g.a.c.w.AppHelpers.categoryName(category));
        return names;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static boolean snackbar(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        // A snackbar counts as shown when any view in the window carries its text.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Taps the row's menu icon and picks the entry. */
    private static void rowMenu(CategoryActivity screen, int row, int entry) {
        RecyclerView list = screen.binding.recycler.recyclerView;
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called with the chosen item directly instead of clicking inside
        // the popup.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(entry));
    }

    @Test
    public void addTwoCategoriesTheyBecomeTabs() throws Exception {
        CategoryActivity screen = openFromDrawer();
        // At least the default category row must be loaded before counting rows.
        StandIn.await(() -> screen.adapter.getItemCount() >= 1);
        for (String name : new String[] {"Work", "Trips"}) {
            int count = screen.adapter.getItemCount();
            // DebounceState.lastClickTime is zeroed before each fab tap.
            DebounceState.lastClickTime = 0;
            screen.binding.fab.performClick();
            EditText edit = dialog().findViewById(R.id.editText);
            // The name field starts as the category label plus the current row count. With only
            // the default row, the first suggestion ends in " 1".
            assertEquals(screen.getString(R.string.category) + " " + count, edit.getText().toString());
            edit.setText(" ");
            // A name of only spaces keeps the add button disabled.
            assertFalse(dialog().getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
            edit.setText(name);
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            StandIn.await(() -> rows(screen).contains(name) && snackbar(screen, R.string.category_added));
        }
        MainActivity activity = back(screen);
        StandIn.await(() -> tabs(activity).containsAll(List.of("Work", "Trips")));
    }

    @Test
    public void renameOneAndDeleteOneAfterTheConfirm() throws Exception {
        int old = insert("Old", 1);
        int gone = insert("Gone", 2);
        // A history row is filed under "Gone" to see where it goes once its category is deleted.
        repository.getHistoryDao().insertHistories(new History(0, "kept.png", 1, "http://127.0.0.1:9/k.png", "", gone, "", ""));
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        StandIn.await(() -> rows(screen).containsAll(List.of("Old", "Gone")));

        rowMenu(screen, rows(screen).indexOf("Old"), R.id.rename);
        ((EditText) dialog().findViewById(R.id.editText)).setText("New");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> "New".equals(repository.getCategoryDao().findById(old).categoryName) && snackbar(screen, R.string.renamed));

        rowMenu(screen, rows(screen).indexOf("Gone"), R.id.delete);
        // The row still belongs to "Gone" before the confirm.
        assertEquals(1, repository.getHistoryDao().getByCategory(gone).size());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> repository.getCategoryDao().findById(gone) == null && !rows(screen).contains("Gone"));
        // After the delete, the history row is found under category id 1 instead of being removed.
        assertTrue(repository.getHistoryDao().getByCategory(1).stream().anyMatch(row -> row.fileName.equals("kept.png")));
        StandIn.await(() -> snackbar(screen, R.string.category_deleted));
    }

    /** Long-presses row from and drags it down or up by steps rows. */
    private static void drag(RecyclerView list, int from, int steps) {
        // The row's centre is pressed, then the touch moves in quarter-row steps. |steps|*4+2
        // moves are made, so steps = -1 gives 6 moves of a quarter row each, 1.5 rows up, past the
        // neighbour.
        View row = list.getChildAt(from);
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for one second lets the long press start the drag before any move.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        for (int i = 1; i <= Math.abs(steps) * 4 + 2; i++) {
            y += Integer.signum(steps) * row.getHeight() / 4f;
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Idling after the release lets the drop finish and the new order be saved.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void dragSavesTheOrderAndTheTabsFollow() throws Exception {
        insert("A", 1);
        insert("B", 2);
        CategoryActivity screen = openFromDrawer();
        StandIn.await(() -> rows(screen).containsAll(List.of("A", "B")));
        int b = rows(screen).indexOf("B");
        drag(screen.binding.recycler.recyclerView, b, -1);
        // B ends one place higher, where A was.
        StandIn.await(() -> rows(screen).indexOf("B") == b - 1);
        MainActivity activity = back(screen);
        // The tabs take the same order, with B now before A.
        StandIn.await(() -> tabs(activity).indexOf("B") == b - 1 && tabs(activity).indexOf("A") == b);
    }

    @Test
    public void draggingTheDefaultCategoryMakesItsPlaceTheHomePage() throws Exception {
        insert("A", 1);
        CategoryActivity screen = openFromDrawer();
        StandIn.await(() -> rows(screen).containsAll(List.of("A")));
        // Dragging the default row from 0 down one place stores 1 as the home category position.
        drag(screen.binding.recycler.recyclerView, 0, 1);
        StandIn.await(() -> AppSettings.INSTANCE.getCategoryHome() == 1);
        MainActivity activity = back(screen);
        String home = activity.getString(R.string.default_category);
        StandIn.await(() -> tabs(activity).indexOf(home) == 1);
        // The main screen selects the default tab at its new place. A fresh MainActivity below
        // does the same, so the value persists.
        assertEquals(1, activity.getCurrentCategoryPosition());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.await(() -> again.getCurrentCategoryPosition() == 1);
    }

    @Test
    public void theDefaultCategoryHasNoMenuAndBlankNamesAreRefused() throws Exception {
        insert("Named", 1);
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        StandIn.await(() -> rows(screen).equals(List.of(screen.getString(R.string.default_category), "Named")));
        RecyclerView list = screen.binding.recycler.recyclerView;
        // The default row's menu icon is INVISIBLE.
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menu).getVisibility());
        rowMenu(screen, 1, R.id.rename);
        EditText edit = dialog().findViewById(R.id.editText);
        assertEquals("Named", edit.getText().toString());
        // Blank text with spaces and a tab also disables the rename button.
        edit.setText(" \t ");
        assertFalse(dialog().getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        edit.setText("x");
        assertTrue(dialog().getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
    }

    @Test
    public void movesSwapNeighboursSoTheRowLandsWhereItWasDropped() {
        // A no-op listener: only onItemMoved's reordering is checked.
        CategoryAdapter adapter = new CategoryAdapter(new CategoryAdapter.CategoryListener() {
            @Override
            public void onDragFinished() {
            }

            @Override
            public void onItemClick(int i) {
            }
        });
        List<Category> list = new ArrayList<>();
        for (String name : new String[] {"A", "B", "C", "D"}) list.add(new Category(0, name, 0, -2));
        adapter.categories = list;
        // Moving 0 to 3 on ABCD carries A to the end, giving BCDA, while the others shift up one
        // place.
        adapter.onItemMoved(0, 3);
        assertEquals("BCDA", String.join("", list.stream().map(c -> c.categoryName).toArray(String[]::new)));
        // Moving 3 to 1 on BCDA carries A back between B and C, giving BACD.
        adapter.onItemMoved(3, 1);
        assertEquals("BACD", String.join("", list.stream().map(c -> c.categoryName).toArray(String[]::new)));
        // Moving a row onto its own place leaves the list as it was.
        adapter.onItemMoved(2, 2);
        assertEquals("BACD", String.join("", list.stream().map(c -> c.categoryName).toArray(String[]::new)));
    }
}
