/*
 * Acts on the chosen clean-up option. Position 0 starts CleanUpTempFilesCoroutine with false
 * straight away, and position 1 builds a dialog whose OK button runs CleanAllConfirmAction. Any
 * other position does nothing.
 */
package app.settings;

import app.activity.tasks.BaseActivity;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;



public final class CleanOptionsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SettingsActivity activity;
    public CleanOptionsAction(SettingsActivity settingsActivity) {
        super(1);
        this.activity = settingsActivity;
    }
    @Override
    public Object invoke(Object it) {
        switch (((Number) it).intValue()) {
            case 0:
                BaseActivity.launchIOWithProcessing(activity, null, null, new CleanUpTempFilesCoroutine(false, activity, null), 3, null);
                break;
            case 1:
                // asks for confirmation before cleaning up everything
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.activity);
                builder.setTitle(R.string.clean_up_all);
                builder.setMessage(R.string.clean_up_warring);
                // Only OK leads to the clean-up; the cancel button just closes the dialog.
                c.g.a.c.w.AppHelpers.okButton(builder, null, new CleanAllConfirmAction(this.activity), 1, null);
                c.g.a.c.w.AppHelpers.cancelButton(builder, null, null, 3, null);
                builder.show();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
