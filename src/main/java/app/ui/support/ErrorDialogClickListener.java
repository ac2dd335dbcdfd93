/*
 * Dialog click handler that sends an API error report: whichever button is pressed, it wraps the
 * held ApiResult and Context in a ShareErrorAction and runs that through AppHelpers.runOrToast.
 */
package app.ui.support;

import android.content.Context;
import android.content.DialogInterface;

import app.upload.ApiResult;

public final class ErrorDialogClickListener
        implements DialogInterface.OnClickListener {

    public final Context context;
    public final ApiResult error;

    public ErrorDialogClickListener(Context context, ApiResult error) {
        this.context = context;
        this.error = error;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        c.g.a.c.w.AppHelpers.runOrToast(this.context, null, null,
                new ShareErrorAction(this.error, this.context), 6, null);
    }
}
