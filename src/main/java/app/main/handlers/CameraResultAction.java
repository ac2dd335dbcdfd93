/*
 * Deferred action built from an activity result. On RESULT_OK it sends the activity's pendingUri,
 * as a one-item list, to the import view model for upload; any other code does nothing. It always
 * returns Unit.
 */
package app.main.handlers;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

public final class CameraResultAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.activity.result.ActivityResult result;
    public final MainActivity activity;

    @Override
    public Object invoke() {
        boolean ok = this.result.getResultCode() == android.app.Activity.RESULT_OK;
        if (ok) {
            // pendingUri is read when the action runs, not when it is built, so it must still hold
            // the wanted uri at that moment.
            activity.getImportViewModel().uploadUris(java.util.Collections.singletonList(activity.pendingUri));
        }
        return kotlin.Unit.INSTANCE;
    }

    public CameraResultAction(androidx.activity.result.ActivityResult result, MainActivity mainActivity) {
        super(0);
        this.result = result;
        activity = mainActivity;
    }


}
