/*
 * Opens the copy format dialog on a click and hands it a refresh action that, once run, rewrites
 * the copy format summary and shows a completion snackbar.
 */
package app.settings;

import android.view.View;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;


public final class CopyFormatRowClickListener implements View.OnClickListener {
		/**
		 * The refresh action later reads this activity's binding, which must be set by then or it
		 * throws.
		 */
		public final SettingsActivity activity;

		public CopyFormatRowClickListener(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View view) {
			SettingsActivity.Companion companion = SettingsActivity.Companion;
			// Delegates to showCopyFormatDialog with a RefreshCopyFormatAction bound
			// to this activity.
			companion.showCopyFormatDialog(activity, new RefreshCopyFormatAction(activity));
		}
	}
