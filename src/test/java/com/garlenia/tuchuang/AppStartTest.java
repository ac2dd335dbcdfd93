/*
 * Checks what the application sets up at start under Robolectric. It registers itself as
 * App.instance, creates the REPORT and PROGRESS notification channels, plants a CrashReportingTree
 * in Timber and applies the saved UI mode as the default night mode. Remote-config reads fall back
 * to their defaults. A second test shows which errors the crash tree passes on to the Crashlytics
 * log tag.
 */
package com.garlenia.tuchuang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import app.crash.CrashReportingTree;
import app.download.AppSettings;
import app.ui.support.RemoteConfigReader;

import com.garlenia.tuchuang.global.App;

import java.net.UnknownHostException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startUpCreatesChannelsPlantsTreeAndReadsConfigDefaults() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals(app, App.instance);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(app.getString(R.string.report), manager.getNotificationChannel("REPORT").getName().toString());
        assertNotNull(manager.getNotificationChannel("PROGRESS"));
        assertTrue(Timber.forest().stream().anyMatch(tree -> tree instanceof CrashReportingTree));
        assertEquals(AppSettings.INSTANCE.getUiMode(), AppCompatDelegate.getDefaultNightMode());
        // The configured default of 50 wins over the fallback 7, while an unknown key below gets
        // the fallback.
        assertEquals(50L, c.g.a.c.w.AppHelpers.remoteLong("imgur_api_limit", 7L));
        // In Firebase Remote Config, source 1 is VALUE_SOURCE_DEFAULT.
        assertEquals(1, RemoteConfigReader.getRemoteValue("fcd3863d").getSource());
        assertEquals("", RemoteConfigReader.getRemoteValue("no_such_key").asString());
        assertEquals(7L, c.g.a.c.w.AppHelpers.remoteLong("no_such_key", 7L));
    }

    @Test
    public void crashTreeReportsOnlyErrorsWorthReporting() {
        RuntimeEnvironment.getApplication();
        // Uprooting first leaves the crash tree as the only one planted, so every Crashlytics log
        // comes from it.
        Timber.uprootAll();
        Timber.plant(new CrashReportingTree());
        ShadowLog.clear();
        Timber.w(new IllegalStateException("warning only"));
        Timber.e(new UnknownHostException("offline"));
        Timber.e(new IllegalStateException("Job was cancelled"));
        Timber.e(new IllegalStateException("Socket closed"));
        // Warnings, offline errors, and errors reading "Job was cancelled" or "Socket closed"
        // produce no Crashlytics log.
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").isEmpty());
        Timber.e(new IllegalStateException("boom"));
        assertEquals(1, ShadowLog.getLogsForTag("Crashlytics").size());
    }
}
