/*
 * Starts the activity described by the shared ThumbnailOptions.spreadsheetIntent from the settings
 * activity and returns Unit. It serves as a deferred action, such as the one
 * TranslationDialogListener hands to runSafely.
 */
package app.settings;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import app.ui.support.ThumbnailOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartActivityLambda extends Lambda implements Function0 {
		public final SettingsActivity activity;

		@Override
		public Object invoke() {
			activity.startActivity(ThumbnailOptions.spreadsheetIntent);
			return Unit.INSTANCE;
		}

		public StartActivityLambda(SettingsActivity activity) {
			super(0);
			this.activity = activity;
		}
	}
