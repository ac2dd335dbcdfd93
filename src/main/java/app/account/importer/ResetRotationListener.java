/*
 * Stateless switch listener that writes the switch state to the RESET_ORIENTATION preference
 * whenever it changes. Its single INSTANCE is the one the settings popup's switch row uses.
 */
package app.account.importer;

import android.widget.CompoundButton;

import app.download.AppSettings;
import c.g.a.c.w.AppHelpers;

public final class ResetRotationListener implements CompoundButton.OnCheckedChangeListener {
    public static final ResetRotationListener INSTANCE = new ResetRotationListener();

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        AppHelpers.putPreference(AppSettings.INSTANCE.getSettings(), "RESET_ORIENTATION", checked);
    }
}
