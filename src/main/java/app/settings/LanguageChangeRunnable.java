/*
 * Runs after a new language has been picked. It refreshes the language summary on the settings
 * screen and then asks whether to restart now. The question appears in a non-cancelable dialog
 * whose two buttons are wired to RestartDialogTask.RESTART and RestartDialogTask.DISMISS.
 */
package app.settings;

import androidx.appcompat.app.AlertDialog;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import app.ui.binding.AppBarCoordinatorBinding;
import common.util.UiUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RestartDialogTask;

public final class LanguageChangeRunnable implements Runnable {
		public final SettingsActivity owner;

		public LanguageChangeRunnable(SettingsActivity owner) {
			this.owner = owner;
		}

		@Override
		public final void run() {
			AppBarCoordinatorBinding binding = owner.binding;
			// If the activity's binding has not been assigned yet, the else branch throws an
			// uninitialized-property exception that names binding.
			if(binding != null) {
				binding.content.languageSummary.setText(owner.currentLanguageName());
				AlertDialog.Builder builder = new AlertDialog.Builder(owner);
				builder.setTitle(R.string.language);
				builder.setMessage(R.string.restart_right_now);
				builder.setCancelable(false);
				UiUtils.positiveButton(builder, null, RestartDialogTask.RESTART, 1, null);
				UiUtils.negativeButton(builder, null, RestartDialogTask.DISMISS, 1, null);
				builder.show();
			}else {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
		}
	}
