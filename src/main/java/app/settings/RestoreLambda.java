package app.settings;

import android.net.Uri;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;


import app.activity.tasks.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs after restore is confirmed. It starts RestoreCoroutine with the returned uri, which may be
 * null, via launchIOWithProcessing.
 */
public final class RestoreLambda extends Lambda implements Function0 {
		public final SettingsActivity activity;
		public final Uri uri;

		@Override
		public Object invoke() {
			BaseActivity.launchIOWithProcessing(activity, null, null, new RestoreCoroutine(activity, uri, null), 3, null);
			return Unit.INSTANCE;
		}

		public RestoreLambda(SettingsActivity activity, Uri uri) {
			super(0);
			this.activity = activity;
			this.uri = uri;
		}
	}
