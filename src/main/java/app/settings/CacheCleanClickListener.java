/*
 * Shows a cache cleanup chooser with a minor option and an all option when tapped, preselects the
 * minor option and passes the pick to CleanOptionsAction. Taps less than 500 ms after the last
 * click recorded in the shared SharedState.lastTimestamp are dropped, and every tap refreshes that
 * timestamp.
 */
package app.settings;

import android.view.View;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import app.download.SharedState;
import common.util.UiUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CacheCleanClickListener implements View.OnClickListener {
	public final SettingsActivity activity;

	public CacheCleanClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		long currentTimeMillis = System.currentTimeMillis();
		int recent = currentTimeMillis - SharedState.lastTimestamp < 500 ? 1 : 0;
		SharedState.lastTimestamp = currentTimeMillis;
		if(recent == 0) {
			String title = activity.getString(R.string.clean_up_cache);
			Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.clean_up_cache)");
			// Minor sits at index 0 and all at index 1, so index 0, the preselected item, is the
			// minor cleanup.
			String[] items = new String[2];
			String minor = activity.getString(R.string.clean_up_minor);
			Intrinsics.checkNotNullExpressionValue(minor, "getString(R.string.clean_up_minor)");
			items[0] = minor;
			String all = activity.getString(R.string.clean_up_all);
			Intrinsics.checkNotNullExpressionValue(all, "getString(R.string.clean_up_all)");
			items[1] = all;
			UiUtils.singleChoiceDialog(activity, title, items, 0, false, new CleanOptionsAction(activity), 16, null).show();
		}
	}
}
