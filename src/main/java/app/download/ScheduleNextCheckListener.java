/*
 * Dialog click handler that defers the next update check by one hour through scheduleNextCheck. It
 * acts the same as RemindLaterListener, whichever button fired.
 */
package app.download;

import android.content.DialogInterface;

public final class ScheduleNextCheckListener implements DialogInterface.OnClickListener {
   public final InAppUpdatesHelper helper;

   public ScheduleNextCheckListener(InAppUpdatesHelper helper) {
      this.helper = helper;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      helper.scheduleNextCheck();
   }
}
