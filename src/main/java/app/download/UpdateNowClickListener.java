package app.download;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK button handler for the update dialog. It keeps the update info and request code captured when
 * the dialog was built, so a click uses that same info rather than querying again.
 */
public final class UpdateNowClickListener implements DialogInterface.OnClickListener {
   public final Activity activity;
   public final com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo;
   public final InAppUpdatesHelper helper;
   public final int requestCode;

   public UpdateNowClickListener(InAppUpdatesHelper helper, Activity activity, com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo, int requestCode) {
      this.helper = helper;
      this.activity = activity;
      this.appUpdateInfo = appUpdateInfo;
      this.requestCode = requestCode;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      InAppUpdatesHelper helper = this.helper;
      Activity activity = this.activity;
      com.google.android.play.core.appupdate.AppUpdateInfo updateInfo = this.appUpdateInfo;
      int requestCode = this.requestCode;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(helper, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updateInfo, "$appUpdateInfo");
      helper.startUpdateFlowForResult(updateInfo, requestCode, activity);
   }
}
