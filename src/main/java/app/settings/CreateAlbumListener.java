/*
 * Saves the checked state of a switch as the CREATE_ALBUM boolean in the app settings each time it
 * changes, using one shared stateless instance.
 */
package app.settings;

import android.widget.CompoundButton;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import app.download.AppSettings;
import common.util.UiUtils;

public final class CreateAlbumListener implements CompoundButton.OnCheckedChangeListener {
		public static final CreateAlbumListener instance = new CreateAlbumListener();

		@Override
		public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			UiUtils.putBoolean(AppSettings.INSTANCE.getSettings(), "CREATE_ALBUM", isChecked);
		}
	}
