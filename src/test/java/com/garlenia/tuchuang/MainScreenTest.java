/*
 * Drives the main screen under Robolectric against a seeded database: four history rows, three in
 * a new Cats category and one in category 1, which is made the home category. Each test launches
 * MainActivity through launch() and reads the history page's adapter through page() and names().
 * Set-up installs InstantTasks so Room work runs inline, and tear-down removes it and closes the
 * database so every test starts from the same rows.
 */
package com.garlenia.tuchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.importer.CreateAlbumCheckListener;
import app.account.importer.OrderMenuListener;
import app.api.SingleRepository;
import app.category2.Category;
import app.download.AppSettings;
import app.history.History;
import app.main.history.HistoryFragment;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import com.garlenia.tuchuang.architecture.model.room.AppDatabase;

import java.time.Duration;
import java.util.ArrayList;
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
public class MainScreenTest {
    /**
     * Id Room gave the seeded Cats category; the sort test reads that category's stored sort back
     * through it.
     */
    private int cats;

    @Before
    public void seed() {
        InstantTasks.install();
        RuntimeEnvironment.getApplication();
        StandIn.freshSettings();
        SingleRepository repository = SingleRepository.Companion.getInstance();
        cats = (int) repository.getCategoryDao().insertCategories(new Category(0, "Cats", 1, -2))[0];
        // The expected default order a, c, b follows the third argument descending (300, 200,
        // 100); z-home sits in category 1, outside Cats.
        repository.getHistoryDao().insertHistories(
                new History(0, "b-cat.png", 100, "http://127.0.0.1:9/b.png", "", cats, "", ""),
                new History(0, "a-cat.png", 300, "http://127.0.0.1:9/a.png", "", cats, "", ""),
                new History(0, "c-dog.png", 200, "http://127.0.0.1:9/c.png", "", cats, "", ""),
                new History(0, "z-home.png", 50, "http://127.0.0.1:9/z.png", "", 1, "", ""));
        // Sets the CATEGORY_HOME preference to 1, the category z-home.png was put in.
        c.g.a.c.w.AppHelpers.putPreference(AppSettings.INSTANCE.getSettings(), "CATEGORY_HOME", 1);
    }

    @After
    public void close() {
        InstantTasks.uninstall();
        AppDatabase.INSTANCE.closeInstance();
    }

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work posted during start-up, such as the first page's list update,
        // before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> names(HistoryFragment page) {
        List<String> names = new ArrayList<>();
        for (History history : page.adapter.getCurrentList()) {
            names.add(history.fileName);
        }
        return names;
    }

    private static HistoryFragment page(MainActivity activity) {
        return MainActivity.findHistoryFragment(activity, 0, 1);
    }

    @Test
    public void opensOnTheHomeCategoryWithOneTabPerCategory() throws Exception {
        MainActivity activity = launch();
        // Two tabs: the default category at position 0 and Cats after it; the launch selects
        // position 1.
        assertEquals(2, activity.binding.content.tabLayout.getTabCount());
        assertEquals(activity.getString(R.string.default_category), activity.binding.content.tabLayout.getTabAt(0).getText());
        assertEquals(1, activity.getCurrentCategoryPosition());
        StandIn.await(() -> names(page(activity)).equals(List.of("a-cat.png", "c-dog.png", "b-cat.png")));
        RecyclerView list = page(activity).requireView().findViewById(R.id.recycler_view);
        // Checks the bound view as well as the adapter: the first row on screen shows a-cat.png.
        assertEquals("a-cat.png", ((TextView) list.getChildAt(0).findViewById(R.id.info_main)).getText().toString());
    }

    @Test
    public void viewModeButtonSwitchesToGridAndSavesIt() {
        MainActivity activity = launch();
        activity.binding.content.viewModeButton.performClick();
        assertEquals(1, AppSettings.INSTANCE.getRecyclerViewMode());
        RecyclerView list = page(activity).requireView().findViewById(R.id.recycler_view);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void sortByNameTurnsOverOnTheSecondPick() throws Exception {
        MainActivity activity = launch();
        // The listener is built on the activity's sorting button and fed menu items directly, as a
        // click in its popup menu would.
        OrderMenuListener sort = new OrderMenuListener(activity, activity.sortingButton);
        // The first name pick sorts ascending: a, b, c.
        sort.onMenuItemClick(new RoboMenuItem(R.id.name));
        StandIn.await(() -> names(page(activity)).equals(List.of("a-cat.png", "b-cat.png", "c-dog.png")));
        assertEquals(activity.getString(R.string.name), activity.binding.content.orderByButton.getText().toString());
        // A second pick of the same item flips the direction: the stored item sort for Cats
        // becomes -1 and the order c, b, a.
        sort.onMenuItemClick(new RoboMenuItem(R.id.name));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, SingleRepository.Companion.getInstance().getCategoryDao().getItemSortById(cats));
        StandIn.await(() -> names(page(activity)).equals(List.of("c-dog.png", "b-cat.png", "a-cat.png")));
    }

    @Test
    public void searchFiltersByFileNameInTheCategoryOrEverywhere() throws Exception {
        MainActivity activity = launch();
        // Within Cats only c-dog.png contains "o"; z-home.png does too but lies in category 1.
        // While a search is shown, the order button is not clickable.
        page(activity).search("o");
        StandIn.await(() -> names(page(activity)).equals(List.of("c-dog.png")));
        assertFalse(activity.binding.content.orderByButton.isClickable());
        c.g.a.c.w.AppHelpers.putPreference(AppSettings.INSTANCE.getSettings(), "SEARCH_RANGE_IS_ALL", true);
        // A different query comes between the two "o" searches, so the second is not the same term
        // as the one already shown.
        page(activity).search("png");
        page(activity).search("o");
        // Now both matches are listed, c-dog.png from Cats and z-home.png from category 1.
        StandIn.await(() -> names(page(activity)).equals(List.of("c-dog.png", "z-home.png")));
    }

    @Test
    public void drawerRateItemOpensTheStorePageAndPickImagesThePicker() {
        MainActivity activity = launch();
        activity.findViewById(R.id.left_action).performClick();
        // The drawer slides as frames are drawn: let its time pass, then draw one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        assertTrue(activity.binding.drawer.isDrawerOpen(activity.binding.navigationView));
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.garlenia.tuchuang", intent.getDataString());
        // The shared last-click time is zeroed so the earlier tap's time is not in place when the
        // pick-image button is clicked.
        app.download.SharedState.lastClickTime = 0;
        activity.binding.navigationView.getHeaderView(0).findViewById(R.id.pick_image).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void hintDialogAndQuickSettingsSwitches() {
        MainActivity activity = launch();
        activity.topSearchBar.onOptionSelected(R.id.hint);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Called with a null button; the checked value true is what must reach
        // AppSettings.isCreateAlbum.
        CreateAlbumCheckListener.INSTANCE.onCheckedChanged(null, true);
        assertTrue(AppSettings.INSTANCE.isCreateAlbum());
    }
}
