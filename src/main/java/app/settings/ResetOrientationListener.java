/*
 * Saves the checked state of a switch as the RESET_ORIENTATION boolean in the app settings on
 * every change, using one shared stateless instance.
 */
package app.settings;

import android.widget.CompoundButton;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import app.download.AppSettings;
import common.util.UiUtils;

public final class ResetOrientationListener implements CompoundButton.OnCheckedChangeListener {
		public static final ResetOrientationListener instance = new ResetOrientationListener();

		@Override
		public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			UiUtils.putBoolean(AppSettings.INSTANCE.getSettings(), "RESET_ORIENTATION", isChecked);
		}
	}
