/*
 * Saves the upload picker's selected index under UPLOAD_TO_WHERE when the positive button is
 * pressed; without a tap, the index is still the preselected one.
 */
package app.auth.signin;

import app.download.AppSettings;
import app.ui.Holder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lib.shared.android.common.utils.UiUtils;

public final class SaveUploadChoiceLambda extends Lambda<Unit> implements Function0<Unit> {
    public final Holder<Integer> selection;

    @Override
    public Unit invoke() {
        AppSettings settings = AppSettings.INSTANCE;
        int choice = selection.value;
        UiUtils.putInt(settings.getPreferences(), "UPLOAD_TO_WHERE", choice);
        return Unit.INSTANCE;
    }

    public SaveUploadChoiceLambda(Holder<Integer> selection) {
        super(0);
        this.selection = selection;
    }
}
