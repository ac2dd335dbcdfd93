/*
 * Writes each toggle of a check box straight into the app settings under the CREATE_ALBUM key. The
 * single shared INSTANCE keeps no state of its own, so it can be reused.
 */
package app.account.importer;

import android.widget.CompoundButton;

import app.download.AppSettings;
import c.g.a.c.w.AppHelpers;

public final class CreateAlbumCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static final CreateAlbumCheckListener INSTANCE = new CreateAlbumCheckListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppHelpers.putPreference(AppSettings.INSTANCE.getSettings(), "CREATE_ALBUM", isChecked);
    }
}
