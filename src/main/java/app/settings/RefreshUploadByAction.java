/*
 * Runs after the upload-by setting changes. It rewrites the upload-by summary from
 * getUploadByLabel and shows a completion snackbar. It throws if the activity's binding is not
 * initialized, so it must run only after the activity has set its views.
 */
package app.settings;

import app.ui.binding.AppBarCoordinatorBinding;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshUploadByAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SettingsActivity activity;
    public RefreshUploadByAction(SettingsActivity settingsActivity) {
        super(0);
        this.activity = settingsActivity;
    }
    @Override
    public Object invoke() {
        SettingsActivity settingsActivity = this.activity;
        AppBarCoordinatorBinding appBarCoordinatorBinding = settingsActivity.binding;
        if (appBarCoordinatorBinding != null) {
            appBarCoordinatorBinding.content.uploadBySummary.setText(SettingsActivity.Companion.getUploadByLabel(settingsActivity));
            this.activity.showCompletedSnackbar();
            return kotlin.Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
