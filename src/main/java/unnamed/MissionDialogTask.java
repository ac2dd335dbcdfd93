/*
 * Builds a no-argument callback that shows a dialog about an UploadMission through AppHelpers,
 * with opCode choosing the branch. The constructor stores the mission and activity untyped, and
 * invoke() casts them, so a wrong type only fails when the callback runs.
 */
package unnamed;

import app.activity.tasks.BaseActivity;
import app.upload.ApiResult;
import app.upload.UploadMission;
import c.g.a.c.w.AppHelpers;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the mission's outcome in a dialog on the given BaseActivity. opCode 0 uses the upload
 * result when one exists, while opCode 1 always uses mission.message.
 */
public final class MissionDialogTask extends Lambda implements kotlin.jvm.functions.Function0 {
    public final int opCode;
    public final Object mission;
    public final Object activity;

    @Override
    public final Object invoke() {
        // Any opCode other than 0 or 1 reaches the default branch, where throwing null raises a
        // NullPointerException.
        switch (opCode) {
            case 0: {
                UploadMission mission = (UploadMission) this.mission;
                BaseActivity activity = (BaseActivity) this.activity;
                ApiResult result = mission.result;
                // Prefer the upload result when there is one
                if (result != null) {
                    // Here mission.message is not shown; the error dialog gets the result instead.
                    AppHelpers.showErrorDialog(activity, mission.name, result);
                } else {
                    AppHelpers.showMessageDialog(activity, mission.name, mission.message);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                UploadMission mission = (UploadMission) this.mission;
                BaseActivity activity = (BaseActivity) this.activity;
                AppHelpers.showMessageDialog(activity, mission.name, mission.message);
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }

    public MissionDialogTask(int opCode, Object mission, Object activity) {
        // Arity 0 matches the Function0 interface, since invoke() takes no arguments.
        super(0);
        this.opCode = opCode;
        this.mission = mission;
        this.activity = activity;
    }
}
