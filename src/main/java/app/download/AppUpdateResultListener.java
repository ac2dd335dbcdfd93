package app.download;

import android.app.Activity;

import com.garlenia.tuchuang.R;

/**
 * Handles the update info produced by startUpdateFlow$default. Nothing happens unless o() returns
 * 2.
 */
public final class AppUpdateResultListener implements c.g.a.d.a.h.b {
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
   public final void b(Object result) {
      boolean showDialog = this.showDialog;
      InAppUpdatesHelper helper = this.helper;
      Activity activity = this.activity;
      int requestCode = this.requestCode;
      c.g.a.d.a.a.a updateInfo = (c.g.a.d.a.a.a)result;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(helper, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
      if (updateInfo.o() == 2) {
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(updateInfo, "appUpdateInfo");
         // With the dialog, the user chooses between OK and remind-me-later, and remind-me-later
         // defers the next check one hour. Without it, the info goes straight to
         // appUpdateManager.b with the given request code.
         if (showDialog) {
            h.b.c.g_2.a builder = new h.b.c.g_2.a(activity);
            builder.f(R.string.update);
            builder.b(R.string.in_app_update_hint);
            builder.e(android.R.string.ok, new UpdateNowClickListener(helper, activity, updateInfo, requestCode));
            builder.c(R.string.remind_me_later, new RemindLaterListener(helper));
            builder.a.m = false;
            builder.h();
         } else {
            helper.appUpdateManager.b(updateInfo, requestCode, activity, 1000);
         }
      }

   }
}
