/*
 * Tracks one named upload: its status, starting at UNSTARTED, and a message. succeed, fail and
 * cancel each set both fields together. dispatch later reads the status and runs the matching
 * callback, where the default callbacks are MissionDialogTask instances bound to the mission and
 * the activity.
 */
package app.upload;

import app.activity.tasks.BaseActivity;
import app.ui.support.AppHolder;

import com.garlenia.tuchuang.R;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import unnamed.MissionDialogTask;

public final class UploadMission {
    public final String name;
    /**
     * Changed only through succeed, fail and the static cancel. Every other state, including
     * UNSTARTED, falls to the default branch of dispatch.
     */
    public UploadMission.Status status;

    public String message;


    public enum Status {
        UNSTARTED,
        SUCCESS,
        FAILED,
        CANCELED;

        Status() {

        }
    }

    public ApiResult result;

    public UploadMission(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.status = UploadMission.Status.UNSTARTED;
        this.message = "";
    }

    public final void fail(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.status = UploadMission.Status.FAILED;
        this.message = message;
    }

    public final boolean isCanceled() {
        return this.status == UploadMission.Status.CANCELED;
    }

    /**
     * Bit 1 of mask replaces message with the localized mission_canceled string, which is read
     * through AppHolder.getApp().
     */
    public static void cancel(UploadMission mission, String message, int mask) {
        if ((mask & 1) != 0) {
            String canceledMessage = AppHolder.getApp().getString(R.string.mission_canceled);
            message = canceledMessage;
        }

        // The mask defaults are applied before these checks, so a null message passes only when
        // bit 1 is set.
        Objects.requireNonNull(mission);
        Intrinsics.checkNotNullParameter(message, "message");
        mission.status = UploadMission.Status.CANCELED;
        mission.message = message;
    }

    /**
     * Bit 2 leaves successCallback null, bit 4 supplies a MissionDialogTask for the default branch,
     * and bit 8 supplies one for the canceled branch.
     */
    public static void dispatch(UploadMission mission, BaseActivity activity, kotlin.jvm.functions.Function0 successCallback, kotlin.jvm.functions.Function0 otherCallback, kotlin.jvm.functions.Function0 canceledCallback, int mask) {
        if ((mask & 2) != 0) {
            successCallback = null;
        }

        if ((mask & 4) != 0) {
            otherCallback = (new MissionDialogTask(0, mission, activity));
        }

        if ((mask & 8) != 0) {
            canceledCallback = (new MissionDialogTask(1, mission, activity));
        }
        Objects.requireNonNull(mission);
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The default branch covers both FAILED and UNSTARTED. A null callback in any branch just
        // skips that branch.
        switch (mission.status) {
            case SUCCESS:
                if (successCallback != null) {
                    successCallback.invoke();
                }
                break;
            case CANCELED:
                if (canceledCallback != null) {
                    canceledCallback.invoke();
                }
                break;
            default:
                if (otherCallback != null) {
                    otherCallback.invoke();
                }
        }

    }

    public final void succeed(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.status = UploadMission.Status.SUCCESS;
        this.message = message;
    }

    /** Cancels with the localized mission_canceled message. */
    public final void cancel() {
        cancel(this, null, 1);
    }

    /** Runs successCallback on success; otherwise the default failure and cancel reports. */
    public final void dispatch(BaseActivity activity, kotlin.jvm.functions.Function0<kotlin.Unit> successCallback) {
        // 12 is bits 4 and 8 but not bit 2, so both default report tasks are built and the given
        // successCallback is kept.
        dispatch(this, activity, successCallback, null, null, 12);
    }
}
