/*
 * Callback with no arguments whose work depends on the action code fixed at construction: code 0
 * refreshes the main activity, and code 1 calls updateUploadBy first and then refreshes, so the
 * refresh runs after the upload-by change.
 */
package app.account.importer;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityAction extends Lambda implements Function0 {
    public final int action;

    public final MainActivity mainActivity;

    public ActivityAction(int action, MainActivity mainActivity) {
        super(0);
        this.action = action;
        this.mainActivity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.mainActivity.refresh();
                return Unit.INSTANCE;
            // SearchController passes code 1 after the upload-by picker and code 0 after the
            // copy-format picker.
            case 1:
                this.mainActivity.updateUploadBy();
                this.mainActivity.refresh();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
