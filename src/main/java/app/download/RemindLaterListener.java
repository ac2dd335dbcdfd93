/*
 * Handles the remind-me-later button of the update dialog: any click pushes the next update check
 * one hour out through scheduleNextCheck, whichever button fired.
 */
package app.download;

import android.content.DialogInterface;

public final class RemindLaterListener implements DialogInterface.OnClickListener {
   public final InAppUpdatesHelper helper;

   public RemindLaterListener(InAppUpdatesHelper helper) {
      this.helper = helper;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      helper.scheduleNextCheck();
   }
}
