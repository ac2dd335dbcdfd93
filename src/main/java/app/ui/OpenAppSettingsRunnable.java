/*
 * Opens the system details screen for the activity's own app, built from its package name.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class OpenAppSettingsRunnable implements Runnable {
    public final Activity activity;

    public OpenAppSettingsRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", this.activity.getPackageName(), null));
        // NEW_TASK starts the settings screen in its own task instead of on this activity's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }
}
