/*
 * Writes each toggle of a check box straight into the app settings under the UPLOAD_URL_DIRECTLY
 * key. The shared INSTANCE keeps no state of its own.
 */
package app.account.importer;

import android.widget.CompoundButton;

import app.download.AppSettings;
import c.g.a.c.w.AppHelpers;

public final class UploadUrlDirectlyCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static final UploadUrlDirectlyCheckListener INSTANCE = new UploadUrlDirectlyCheckListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppHelpers.putPreference(AppSettings.INSTANCE.getSettings(), "UPLOAD_URL_DIRECTLY", isChecked);
    }
}
