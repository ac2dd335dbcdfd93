/*
 * Handles the language dialog's neutral button by passing StartActivityLambda to
 * UiUtils.runSafely, so the spreadsheet intent is started from the settings activity.
 */
package app.settings;

import android.content.DialogInterface;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import common.util.UiUtils;

public final class TranslationDialogListener implements DialogInterface.OnClickListener {
		public final SettingsActivity activity;

		public TranslationDialogListener(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(DialogInterface di, int which) {
			UiUtils.runSafely(activity, null, null, new StartActivityLambda(activity), 6, null);
		}
	}
