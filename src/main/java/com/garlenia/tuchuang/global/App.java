/*
 * Application entry point that sets up process-wide state before any screen starts.
 * attachBaseContext wraps the base context through LocaleUtils. onCreate then publishes the
 * instance statically, plants a Timber tree and applies the stored night mode. It also creates two
 * notification channels, loads Firebase Remote Config defaults parsed from a bundled XML resource
 * and starts a fetch. restartApp relaunches the launcher activity in a fresh task and ends the
 * process.
 */
package com.garlenia.tuchuang.global;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;

import app.crash.CrashReportingTree;
import app.download.AppSettings;
import app.download.NotificationHelper;
import app.ui.LocaleUtils;


import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.garlenia.tuchuang.R;

import java.io.IOException;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import timber.log.Timber;

public final class App extends Application {

    /**
     * Assigned in onCreate, so it is null until the framework has created the Application.
     */
    public static App instance;

    @Override
    public void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        // Assigned before wrapContext runs, so anything read during the wrapping already sees this
        // name.
        LocaleUtils.PREFS_NAME = "Settings";
        super.attachBaseContext(LocaleUtils.wrapContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app.ui.support.AppHolder.app = this;
        // Plant the crash reporting tree into Timber's forest
        CrashReportingTree tree = new CrashReportingTree();
        Timber.plant(tree);
        final AppSettings appSettings = AppSettings.INSTANCE;
        // -1 is MODE_NIGHT_FOLLOW_SYSTEM. Below API 29 there is no system dark setting to follow,
        // so the stored mode becomes 1, MODE_NIGHT_NO, which is always light.
        if (appSettings.getUiMode() == -1 && Build.VERSION.SDK_INT < 29) {
            appSettings.setUiMode(1);
        }
        AppCompatDelegate.setDefaultNightMode(appSettings.getUiMode());

        // This local shadows the static instance field, so from here on instance means the
        // NotificationHelper, not the App.
        final NotificationHelper instance = NotificationHelper.Companion.getInstance();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        instance.notificationManager = notificationManager;
        // Channels exist only from API 26. Creating an id that already exists on a later launch
        // keeps the user's settings for that channel and only refreshes its name.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel reportChannel = new NotificationChannel("REPORT", getString(R.string.report), NotificationManager.IMPORTANCE_LOW);
            if (Build.VERSION.SDK_INT >= 26) {
                notificationManager.createNotificationChannel(reportChannel);
            }

            NotificationChannel progressChannel = new NotificationChannel("PROGRESS", getString(R.string.processing), NotificationManager.IMPORTANCE_LOW);
            if (Build.VERSION.SDK_INT >= 26) {
                instance.notificationManager.createNotificationChannel(progressChannel);
            }
        }

        // Read remote config defaults from the bundled XML resource
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        HashMap<String, String> defaults = new HashMap<>();

        try {
            Resources resources = getResources();
            if (resources != null) {
                XmlResourceParser parser = resources.getXml(R.xml.remote_config_defaults);
                // currentTag names the element whose text is expected and is cleared at every end
                // tag, so whitespace between elements is never taken as a key or value.
                String currentTag = null;

                String key = null;
                String value = null;

                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        currentTag = parser.getName();
                    } else {
                        if (event == XmlPullParser.END_TAG) {
                            // A pair is stored only at the closing entry tag and only when both
                            // parts were seen. Clearing them here keeps a half-filled entry from
                            // leaking into the next. Example: entry, key a, value b sets key to a,
                            // then value to b, and at the closing entry puts a with b. An empty
                            // value element yields no TEXT event, so that entry is dropped. A
                            // repeated key keeps the later value.
                            if (parser.getName().equals("entry")) {
                                if (key != null && value != null) {
                                    defaults.put(key, value);
                                }
                                key = null;
                                value = null;
                            }
                            currentTag = null;
                        } else if (event == XmlPullParser.TEXT && currentTag != null) {
                            switch (currentTag) {
                                case "key":
                                    key = parser.getText();
                                    break;
                                case "value":
                                    value = parser.getText();
                                    break;
                            }
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Fail silently
        }

        // Entries read before a parse error are kept, so the defaults may be partial. The map is
        // copied because setDefaultsAsync takes Map<String, Object>.
        remoteConfig.setDefaultsAsync(new HashMap<String, Object>(defaults));

        // Fetch and activate the remote config
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    public final void restartApp() {
        // makeRestartActivityTask builds an intent flagged to start a new task and clear any
        // existing task for that component.
        Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(Intent.makeRestartActivityTask(mStartActivity == null ? null : mStartActivity.getComponent()));
        // The throw after this call is reached only if exit returns.
        System.exit(0);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
