package app.download;

import android.app.Activity;

/**
 * Result listener that hands the update info to appUpdateManager.b with request code 1. This
 * happens only when o() returns 3.
 */
public final class InAppUpdateSuccessListener implements c.g.a.d.a.h.b {
   public final Activity activity;
   public final InAppUpdatesHelper helper;

   public InAppUpdateSuccessListener(InAppUpdatesHelper helper, Activity activity) {
      this.helper = helper;
      this.activity = activity;
   }

   @Override
   public final void b(Object result) {
      InAppUpdatesHelper helper = this.helper;
      Activity activity = this.activity;
      c.g.a.d.a.a.a updateInfo = (c.g.a.d.a.a.a)result;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(helper, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
      if (updateInfo.o() == 3) {
         helper.appUpdateManager.b(updateInfo, 1, activity, 1000);
      }

   }
}
