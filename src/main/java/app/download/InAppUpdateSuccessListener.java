package app.download;

import android.app.Activity;

import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Result listener that starts the immediate update flow again for the update info. This happens
 * only when updateAvailability() is DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, an update already in
 * progress.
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
      com.google.android.play.core.appupdate.AppUpdateInfo updateInfo = (com.google.android.play.core.appupdate.AppUpdateInfo)result;
      if (updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
         helper.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, activity);
      }

   }
}
