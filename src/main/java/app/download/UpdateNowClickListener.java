package app.download;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK button handler for the update dialog. It keeps the update info and update type captured when
 * the dialog was built, so a click uses that same info rather than querying again.
 */
public final class UpdateNowClickListener implements DialogInterface.OnClickListener {
   public final Activity activity;
   public final com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo;
   public final InAppUpdatesHelper helper;
   public final int updateType;

   public UpdateNowClickListener(InAppUpdatesHelper helper, Activity activity, com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo, int updateType) {
      this.helper = helper;
      this.activity = activity;
      this.appUpdateInfo = appUpdateInfo;
      this.updateType = updateType;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      helper.startUpdateFlowForResult(appUpdateInfo, updateType, activity);
   }
}
