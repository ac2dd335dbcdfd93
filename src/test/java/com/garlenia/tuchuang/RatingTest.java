/*
 * Checks when the rating prompt appears and what each answer does, by setting the stored upload
 * count and calling ratingHelper.uploadComplete once per finished upload run. Buttons of the
 * latest dialog are pressed through press(), which idles the main looper so stored settings and
 * started activities are in place before the assertions.
 */
package com.garlenia.tuchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import app.download.AppSettings;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import com.garlenia.tuchuang.architecture.model.room.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rating prompt after finished uploads, as the main screen's RatingHelper counts them. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    private MainActivity main;

    @Before
    public void launch() {
        RuntimeEnvironment.getApplication();
        StandIn.freshSettings();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void close() {
        // The check covers a test that never opened the database.
        if (AppDatabase.INSTANCE != null) AppDatabase.INSTANCE.closeInstance();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The upload run that reaches the count shows the prompt; stars are given and answered. */
    private void rate(float stars) {
        AppSettings.INSTANCE.setUploadComplete(4);
        main.ratingHelper.uploadComplete();
        ((RatingBar) dialog().findViewById(R.id.rating_bar)).setRating(stars);
        press(DialogInterface.BUTTON_POSITIVE);
        // The first positive press sends the stars and the second answers the dialog they lead to;
        // afterwards the count is Integer.MIN_VALUE, which stops further prompts.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Integer.MIN_VALUE, AppSettings.INSTANCE.getUploadCompleteCount());
    }

    @Test
    public void fiveStarsOpenTheStoreFewerTheFeedbackMail() {
        rate(5);
        assertEquals("market://details?id=com.garlenia.tuchuang", shadowOf(main).getNextStartedActivity().getDataString());
        // rate can run again because it sets the count back to 4 itself; three stars lead to an
        // ACTION_SENDTO mail intent instead of the store page.
        rate(3);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void laterCountsThreeMoreRunsAndSkipEndsThePrompt() {
        // At count 3 the first run shows no dialog and the second brings up the prompt.
        AppSettings.INSTANCE.setUploadComplete(3);
        main.ratingHelper.uploadComplete();
        assertNull(ShadowDialog.getLatestDialog());
        main.ratingHelper.uploadComplete();
        press(DialogInterface.BUTTON_NEUTRAL);
        // Later (the neutral button) leaves the count at 2; three more runs follow before Skip
        // (the negative button) sets Integer.MIN_VALUE, and a further run leaves it there.
        assertEquals(2, AppSettings.INSTANCE.getUploadCompleteCount());
        main.ratingHelper.uploadComplete();
        main.ratingHelper.uploadComplete();
        main.ratingHelper.uploadComplete();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Integer.MIN_VALUE, AppSettings.INSTANCE.getUploadCompleteCount());
        main.ratingHelper.uploadComplete();
        assertEquals(Integer.MIN_VALUE, AppSettings.INSTANCE.getUploadCompleteCount());
    }
}
