/*
 * Shows the cleanup schedule chooser with six entries: no schedule, every day, and 3, 7, 14 or 30
 * days. It preselects the entry that matches the stored schedule and hands the choice to
 * CleanupScheduleAction. Taps within 500 ms of the last shared click timestamp are ignored.
 */
package app.settings;

import android.view.View;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import app.download.AppSettings;
import app.download.SharedState;
import common.util.UiUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleClickListener implements View.OnClickListener {
	public final SettingsActivity activity;

	public ScheduleClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		long currentTimeMillis = System.currentTimeMillis();
		int recent = currentTimeMillis - SharedState.lastTimestamp < 500 ? 1 : 0;
		SharedState.lastTimestamp = currentTimeMillis;
		if(recent == 0) {
			String title = activity.getString(R.string.clean_up_schedule);
			Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.clean_up_schedule)");
			String[] items = new String[6];
			String noSchedule = activity.getString(R.string.no_schedule);
			Intrinsics.checkNotNullExpressionValue(noSchedule, "getString(R.string.no_schedule)");
			items[0] = noSchedule;
			String everyday = activity.getString(R.string.everyday);
			Intrinsics.checkNotNullExpressionValue(everyday, "getString(R.string.everyday)");
			items[1] = everyday;
			// Each day label is the number, a space and the localized days word.
			items[2] = Intrinsics.stringPlus("3 ", activity.getString(R.string.days));
			items[3] = Intrinsics.stringPlus("7 ", activity.getString(R.string.days));
			items[4] = Intrinsics.stringPlus("14 ", activity.getString(R.string.days));
			items[5] = Intrinsics.stringPlus("30 ", activity.getString(R.string.days));
			// The stored value is a count of days, and the branch below maps it back to a list
			// position.
			int schedule = AppSettings.INSTANCE.getCleanupSchedule();
			int selected;
			if(schedule != 0) {
				// Days map to indexes as 1→1, 3→2, 7→3, 14→4 and 30→5. Any other value, such as
				// 10, falls back to index 0, no schedule.
				if(schedule == 1) selected = 1;else if(schedule == 3) selected = 2;else if(schedule == 7) selected = 3;else if(schedule == 14) selected = 4;else if(schedule == 30) selected = 5;else selected = 0;
			}else selected = 0;
			UiUtils.singleChoiceDialog(activity, title, items, selected, false, new CleanupScheduleAction(activity), 16, null).show();
		}
	}
}
