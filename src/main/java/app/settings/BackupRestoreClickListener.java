/*
 * Opens a backup-or-restore chooser when the bound view is tapped. The chooser is a single-choice
 * dialog with the backup and restore labels, preselects the first entry and passes the pick to
 * PickPathAction. Taps that come less than 500 ms after the last click recorded in
 * SharedState.lastTimestamp are ignored.
 */
package app.settings;

import android.view.View;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import app.download.SharedState;
import common.util.UiUtils;
import kotlin.jvm.internal.Intrinsics;

public final class BackupRestoreClickListener implements View.OnClickListener {
	public final SettingsActivity activity;

	public BackupRestoreClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		long currentTimeMillis = System.currentTimeMillis();
		// The timestamp is shared with the other settings click listeners, so a tap on any of them
		// also counts. For example, taps at 1000 ms and 1400 ms leave the second one ignored.
		int recent = currentTimeMillis - SharedState.lastTimestamp < 500 ? 1 : 0;
		// The timestamp is updated even for ignored taps, so taps kept under 500 ms apart keep
		// being dropped.
		SharedState.lastTimestamp = currentTimeMillis;
		if(recent == 0) {
			// Any exception while building or showing the chooser is caught. The error goes to
			// Timber.e, and a plain message dialog titled backup_restore appears instead.
			try {
				String title = activity.getString(R.string.backup_restore);
				Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.backup_restore)");
				// Backup takes index 0 and restore index 1, which fixes the index each option has
				// when it reaches PickPathAction.
				String[] items = new String[2];
				String backup = activity.getString(R.string.backup);
				Intrinsics.checkNotNullExpressionValue(backup, "getString(R.string.backup)");
				items[0] = backup;
				String restore = activity.getString(R.string.restore);
				Intrinsics.checkNotNullExpressionValue(restore, "getString(R.string.restore)");
				items[1] = restore;
				UiUtils.singleChoiceDialog(activity, title, items, 0, false, new PickPathAction(activity), 16, null).show();
			}catch(Exception e) {
				timber.log.Timber.e(e);
				UiUtils.messageDialogDefault(activity, activity.getString(R.string.backup_restore), null, 4, null);
			}
		}
	}
}
