package app.download;

import android.app.Activity;

import com.garlenia.tuchuang.R;

/**
 * Handles the update info produced by startUpdateFlow$default. Nothing happens unless o() returns
 * 2.
 */
public final class AppUpdateResultListener implements com.google.android.gms.tasks.OnSuccessListener {
   public final Activity activity;
   public final boolean showDialog;
   public final InAppUpdatesHelper helper;
   public final int requestCode;

   public AppUpdateResultListener(boolean showDialog, InAppUpdatesHelper helper, Activity activity, int requestCode) {
      this.showDialog = showDialog;
      this.helper = helper;
      this.activity = activity;
      this.requestCode = requestCode;
   }

   @Override
   public final void onSuccess(Object result) {
      b(result);
   }

   public final void b(Object result) {
      boolean showDialog = this.showDialog;
      InAppUpdatesHelper helper = this.helper;
      Activity activity = this.activity;
      int requestCode = this.requestCode;
      com.google.android.play.core.appupdate.AppUpdateInfo updateInfo = (com.google.android.play.core.appupdate.AppUpdateInfo)result;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(helper, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
      if (updateInfo.updateAvailability() == 2) {
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(updateInfo, "appUpdateInfo");
         // With the dialog, the user chooses between OK and remind-me-later, and remind-me-later
         // defers the next check one hour. Without it, the info goes straight to
         // appUpdateManager.b with the given request code.
         if (showDialog) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setTitle(R.string.update);
            builder.setMessage(R.string.in_app_update_hint);
            builder.setPositiveButton(android.R.string.ok, new UpdateNowClickListener(helper, activity, updateInfo, requestCode));
            builder.setNegativeButton(R.string.remind_me_later, new RemindLaterListener(helper));
            builder.setCancelable(false);
            builder.show();
         } else {
            helper.startUpdateFlowForResult(updateInfo, requestCode, activity);
         }
      }

   }
}
