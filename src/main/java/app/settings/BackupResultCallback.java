/*
 * Handles the result of an activity launched for backup and passes the returned uri to
 * BackupCoroutine, run through the activity's launchIOWithProcessing helper.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import app.activity.tasks.BaseActivity;

/**
 * On RESULT_OK this starts BackupCoroutine with the returned uri. Other results do
 * nothing.
 */
public final class BackupResultCallback implements ActivityResultCallback {
		public final SettingsActivity activity;

		public BackupResultCallback(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onActivityResult(Object o) {
			ActivityResult result = (ActivityResult) o;
			if(result.getResultCode() == Activity.RESULT_OK) {
				Intent data = result.getData();
				// A result without an Intent yields a null uri, and that null is still passed to
				// BackupCoroutine.
				Uri uri = data == null ? null : data.getData();
				BaseActivity.launchIOWithProcessing(activity, null, null, new BackupCoroutine(activity, uri, null), 3, null);
			}
		}
	}
