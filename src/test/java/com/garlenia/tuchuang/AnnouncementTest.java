package com.garlenia.tuchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import app.download.AppSettings;
import app.download.ClickGuard;
import app.download.InAppUpdatesHelper;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import com.garlenia.tuchuang.architecture.model.room.AppDatabase;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The remote announcement on the main screen, and the in-app update check that runs otherwise. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {
    private FakeAppUpdateManager store;
    private AppUpdateManager playStore;

    @Before
    public void fresh() {
        StandIn.freshSettings();
        // The Play Store is not here: its fake answers that an update is available.
        store = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        store.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        playStore = InAppUpdatesHelper.Companion.getInstance().appUpdateManager;
        InAppUpdatesHelper.Companion.getInstance().appUpdateManager = store;
    }

    @After
    public void close() throws IOException {
        remote();
        System.clearProperty("remoteconfig.file");
        InAppUpdatesHelper.Companion.getInstance().appUpdateManager = playStore;
        if (AppDatabase.INSTANCE != null) AppDatabase.INSTANCE.closeInstance();
    }

    /** Publishes these values in the remoteconfig.file and fetches them, as the app's start does. */
    private static void remote(String... keysAndValues) throws IOException {
        Properties values = new Properties();
        for (int i = 0; i < keysAndValues.length; i += 2) values.setProperty(keysAndValues[i], keysAndValues[i + 1]);
        File file = File.createTempFile("remote", ".properties");
        file.deleteOnExit();
        try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            values.store(writer, null);
        }
        System.setProperty("remoteconfig.file", file.getPath());
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    /** Runs what is due and the next frames (frames wait for the clock while the choreographer is paused). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static MainActivity start() {
        ClickGuard.lastClickTime = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static String dismissAnnouncement() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.announcement)).getText().toString();
        dialog.dismiss();
        idle();
        return text;
    }

    /** How many dialogs shown so far hold the announcement "New servers". */
    private static long announcementsShown() {
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.findViewById(android.R.id.message) instanceof android.widget.TextView
                && ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("New servers")).count();
    }

    @Test
    public void announcementShownOncePerVersionIconPulsingUntilSeen() throws Exception {
        // With its switch off, a new version only makes the icon pulse; a tap shows it.
        remote("announcement", "Maintenance tonight", "announcement_ver", "7", "announcement_popup", "false");
        // Frames wait for the clock, so the pulse is seen running (Robolectric cuts its endless repeat short).
        ShadowChoreographer.setPaused(true);
        MainActivity main = start();
        assertTrue(main.announcementDialog.getAnimator().isStarted());
        main.findViewById(R.id.announcement_icon).performClick();
        assertTrue(dismissAnnouncement().startsWith("Maintenance tonight\n\n"));
        assertFalse(main.announcementDialog.getAnimator().isStarted());
        assertFalse(store.isImmediateFlowVisible());

        // With its switch on, the next version shows once by itself; closing it runs the update check.
        remote("announcement", "New servers", "announcement_ver", "8", "announcement_popup", "true", "in_app_updates", "true");
        main = start();
        assertFalse(main.announcementDialog.getAnimator().isStarted());
        assertTrue(dismissAnnouncement().startsWith("New servers"));
        StandIn.await(() -> store.isImmediateFlowVisible());
        long announcements = announcementsShown();
        start();
        assertEquals(announcements, announcementsShown());
    }

    @Test
    public void unchangedAnnouncementRunsTheUpdateCheckAfterTheNextCheckTime() throws Exception {
        remote("in_app_updates", "true");
        AppSettings.INSTANCE.getSettings().edit().putLong("35AXB4DX", System.currentTimeMillis() + 3600000).commit();
        start();
        assertFalse(store.isImmediateFlowVisible());
        AppSettings.INSTANCE.getSettings().edit().putLong("35AXB4DX", System.currentTimeMillis() - 1).commit();
        start();
        StandIn.await(() -> store.isImmediateFlowVisible());
    }

    @Test
    public void anImmediateUpdateLeftRunningResumesWithTheMainScreen() throws Exception {
        remote("in_app_updates", "true");
        int[] flows = {0};
        store = new FakeAppUpdateManager(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, android.app.Activity activity, int requestCode) {
                flows[0]++;
                return super.startUpdateFlowForResult(info, type, activity, requestCode);
            }
        };
        store.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        InAppUpdatesHelper.Companion.getInstance().appUpdateManager = store;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.await(() -> flows[0] == 1);
        // Back from the accepted flow: the update is in progress (3), so the flow is shown again.
        store.userAcceptsUpdate();
        main.pause().resume();
        StandIn.await(() -> flows[0] == 2);
    }
}
