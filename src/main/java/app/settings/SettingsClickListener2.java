package app.settings;

import android.view.View;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener2 implements View.OnClickListener {
		public final SettingsActivity activity;

		public SettingsClickListener2(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View view) {
			SettingsActivity activity = this.activity;
			SettingsActivity.Companion companion = SettingsActivity.Companion;
			Intrinsics.checkNotNullParameter(activity, "this$0");
			// Delegates to SettingsActivity.Companion.runAction with a SettingsClickAction bound
			// to this activity.
			SettingsActivity.Companion.runAction(activity, new SettingsClickAction(activity));
		}
	}
