package app.download;

import android.app.Activity;
import android.content.DialogInterface;

public final class StartUpdateDialogListener implements DialogInterface.OnClickListener {
   public final Activity activity;
   public final InAppUpdatesHelper helper;

   public StartUpdateDialogListener(InAppUpdatesHelper helper, Activity activity) {
      this.helper = helper;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      InAppUpdatesHelper helper = this.helper;
      Activity activity = this.activity;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(helper, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
      // Flags 6 set both default bits, so the update flow runs with request code 1 and no dialog.
      // The passed 0 and false are ignored.
      InAppUpdatesHelper.startUpdateFlow$default(helper, activity, 0, false, 6);
   }
}
