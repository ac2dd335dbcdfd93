/*
 * Receives the result of the activity launched for restore. On success it asks for confirmation in
 * a non-cancelable dialog, and the positive button then runs RestoreLambda with the returned uri.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import common.util.UiUtils;

public final class RestoreResultCallback implements ActivityResultCallback {
		public final SettingsActivity activity;

		public RestoreResultCallback(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onActivityResult(Object o) {
			ActivityResult result = (ActivityResult) o;
			// Any other result code does nothing.
			if(result.getResultCode() == Activity.RESULT_OK) {
				Intent data = result.getData();
				// A result without an Intent still proceeds, with a null uri.
				Uri uri = data == null ? null : data.getData();
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.restore);
				builder.setMessage(R.string.restore_double_check);
				UiUtils.positiveButton(builder, null, new RestoreLambda(activity, uri), 1, null);
				UiUtils.negativeButton(builder, null, null, 3, null);
				// Because the dialog is non-cancelable, back presses and outside touches do not
				// dismiss it; only its buttons close it.
				builder.setCancelable(false);
				builder.show();
			}
		}
	}
