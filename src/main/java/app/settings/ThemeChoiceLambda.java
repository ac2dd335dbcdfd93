/*
 * Applies a theme pick by index. It stores the matching night mode in AppSettings and refreshes
 * the theme summary text. It then applies the stored mode with setDefaultNightMode and shows a
 * completion snackbar.
 */
package app.settings;

import androidx.appcompat.app.AppCompatDelegate;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import app.download.AppSettings;
import app.ui.binding.AppBarCoordinatorBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThemeChoiceLambda extends Lambda implements Function1 {
		public final SettingsActivity activity;

		public ThemeChoiceLambda(SettingsActivity activity) {
			super(1);
			this.activity = activity;
		}

		@Override
		public Object invoke(Object obj) {
			int choice = ((Number) obj).intValue();
			AppSettings appSettings;
			int mode = AppCompatDelegate.MODE_NIGHT_NO;
			// Choices map as 0→MODE_NIGHT_NO, 1→MODE_NIGHT_YES, 2→MODE_NIGHT_AUTO_BATTERY and
			// 3→MODE_NIGHT_FOLLOW_SYSTEM. Any other index stores nothing, but the steps after the
			// branch still run.
			if(choice != 0) {
				if(choice == 1) AppSettings.INSTANCE.setUiMode(AppCompatDelegate.MODE_NIGHT_YES);else {
					mode = AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
					if(choice != 2) {
						if(choice == 3) {
							appSettings = AppSettings.INSTANCE;
							mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
							appSettings.setUiMode(mode);
						}
					}else {
						appSettings = AppSettings.INSTANCE;
						appSettings.setUiMode(mode);
					}
				}
			}else {
				appSettings = AppSettings.INSTANCE;
				appSettings.setUiMode(mode);
			}
			AppBarCoordinatorBinding binding = activity.binding;
			if(binding != null) {
				binding.content.themeSummary.setText(activity.currentThemeName());
				// The mode is read back from AppSettings, so an out-of-range choice reapplies the
				// mode stored before.
				AppCompatDelegate.setDefaultNightMode(AppSettings.INSTANCE.getUiMode());
				activity.showCompletedSnackbar();
				return Unit.INSTANCE;
			}
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
	}
