/*
 * Drives the about screen under Robolectric. The drawer listener of a built MainActivity opens it,
 * and the test then taps the translation and contact links, picks the first entry of the info and
 * thanks lists, and closes the screen from its toolbar. Each check reads either the intent the
 * screen started or the message of the newest dialog. The shared database instance is closed after
 * the test.
 */
package com.garlenia.tuchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.download.DebounceState;
import app.main.handlers.NavigationItemListener;
import app.ui.support.Strings;
import app.ui.support.ThumbnailOptions;

import com.garlenia.tuchuang.architecture.activity.about.AboutActivity;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import com.garlenia.tuchuang.architecture.model.room.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The about screen, opened from the drawer: its links and its two lists. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @After
    public void close() {
        // Closing the shared instance keeps the next test from starting with this test's open
        // database.
        if (AppDatabase.INSTANCE != null) AppDatabase.INSTANCE.closeInstance();
    }

    /** Taps the view (past the shared 500 ms guard); returns what it started. */
    private static Intent tap(AboutActivity about, int id) {
        // Zeroing the shared click time before each tap makes it count, so the contact tap made
        // right after the translation tap still starts its activity.
        DebounceState.lastClickTime = 0;
        about.findViewById(id).performClick();
        return shadowOf(about).getNextStartedActivity();
    }

    /** Opens the list, picks the first entry and returns the message it shows. */
    private static String pick(AboutActivity about, int id) {
        about.findViewById(id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Idling the main looper runs the posted work, so the message dialog exists before its
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aboutScreenLinksListsAndClose() throws Exception {
        StandIn.freshSettings();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The listener only starts an activity from main, so the test builds AboutActivity itself
        // from the intent that was started.
        new NavigationItemListener(main).onNavigationItemSelected(new RoboMenuItem(R.id.nav_about));
        Intent opened = shadowOf(main).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, opened).setup().get();

        assertEquals(ThumbnailOptions.spreadsheetIntent, tap(about, R.id.translation));
        Intent mail = tap(about, R.id.contact);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + Strings.mailAddress, mail.getDataString());

        assertEquals("1.0", pick(about, R.id.info));
        assertTrue(pick(about, R.id.thanks).startsWith("Thanks a lot!"));

        android.view.ViewGroup toolbar = about.findViewById(R.id.toolbar);
        // The close button is found by type, not by id: each ImageButton child is clicked, and
        // isFinishing then confirms that the screen closed.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(about.isFinishing());
    }
}
