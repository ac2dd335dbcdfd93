/*
 * Takes a chosen index as a Number and launches ResetSortingCoroutine with it through the
 * activity's launchWithProcessing helper, so the category sort reset runs with that index.
 */
package app.settings;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import app.activity.tasks.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SortingLambda extends Lambda implements Function1 {
		public final SettingsActivity activity;

		public SortingLambda(SettingsActivity activity) {
			super(1);
			this.activity = activity;
		}

		@Override
		public Object invoke(Object obj) {
			int index = ((Number) obj).intValue();
			BaseActivity.launchWithProcessing(activity, null, null, new ResetSortingCoroutine(activity, index, null), 3, null);
			return Unit.INSTANCE;
		}
	}
