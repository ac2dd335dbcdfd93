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
      // Flags 6 set both default bits, so the update flow runs immediate and with no dialog.
      // The passed 0 and false are ignored.
      InAppUpdatesHelper.startUpdateFlow(helper, activity, 0, false, 6);
   }
}
