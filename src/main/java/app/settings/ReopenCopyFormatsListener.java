/*
 * Reopens the copy-format dialog each time the dialog it is attached to is dismissed. It passes
 * the stored context and callback along, so later changes still reach the same callback.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;


public final class ReopenCopyFormatsListener implements DialogInterface.OnDismissListener {
    public final Context context;
    public final kotlin.jvm.functions.Function0 callback;
    public ReopenCopyFormatsListener(Context context, kotlin.jvm.functions.Function0 callback) {
        this.context = context;
        this.callback = callback;
    }
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SettingsActivity.Companion.showCopyFormatDialog(context, callback);
    }
}
