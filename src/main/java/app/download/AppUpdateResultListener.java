package app.download;

import android.app.Activity;

import com.garlenia.tuchuang.R;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Handles the update info produced by startUpdateFlow. Nothing happens unless updateAvailability()
 * is UPDATE_AVAILABLE.
 */
public final class AppUpdateResultListener implements com.google.android.gms.tasks.OnSuccessListener {
   public final Activity activity;
   public final boolean showDialog;
   public final InAppUpdatesHelper helper;
   public final int updateType;

   public AppUpdateResultListener(boolean showDialog, InAppUpdatesHelper helper, Activity activity, int updateType) {
      this.showDialog = showDialog;
      this.helper = helper;
      this.activity = activity;
      this.updateType = updateType;
   }

   @Override
   public final void onSuccess(Object result) {
      com.google.android.play.core.appupdate.AppUpdateInfo updateInfo = (com.google.android.play.core.appupdate.AppUpdateInfo)result;
      if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
         // With the dialog, the user chooses between OK and remind-me-later, and remind-me-later
         // defers the next check one hour. Without it, the info goes straight to
         // startUpdateFlowForResult with the given update type.
         if (showDialog) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setTitle(R.string.update);
            builder.setMessage(R.string.in_app_update_hint);
            builder.setPositiveButton(android.R.string.ok, new UpdateNowClickListener(helper, activity, updateInfo, updateType));
            builder.setNegativeButton(R.string.remind_me_later, new RemindLaterListener(helper));
            builder.setCancelable(false);
            builder.show();
         } else {
            helper.startUpdateFlowForResult(updateInfo, updateType, activity);
         }
      }

   }
}
