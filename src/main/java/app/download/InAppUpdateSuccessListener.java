package app.download;

import android.app.Activity;

/**
 * Result listener that starts the update flow of type 1 (immediate) again for the update info. This
 * happens only when updateAvailability() returns 3, an update already in progress.
 */
public final class InAppUpdateSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Object> {
   public final Activity activity;
   public final InAppUpdatesHelper helper;

   public InAppUpdateSuccessListener(InAppUpdatesHelper helper, Activity activity) {
      this.helper = helper;
      this.activity = activity;
   }

   @Override
   public final void onSuccess(Object result) {
      InAppUpdatesHelper helper = this.helper;
      Activity activity = this.activity;
      com.google.android.play.core.appupdate.AppUpdateInfo updateInfo = (com.google.android.play.core.appupdate.AppUpdateInfo)result;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(helper, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
      if (updateInfo.updateAvailability() == 3) {
         helper.startUpdateFlowForResult(updateInfo, 1, activity);
      }

   }
}
