/*
 * Removes one copy format when a dialog button is clicked. It copies the saved set of all formats;
 * if the format is in it, the smaller set is written back, the current format is cleared when it
 * matches, and the copy-format dialog reopens. If the format is not in the set, nothing is written
 * and a message dialog titled with the copy-format string is shown.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;

import app.download.AppSettings;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveCopyFormatListener implements DialogInterface.OnClickListener {
    public final String format;
    public final kotlin.jvm.functions.Function0 callback;
    public final Context context;
    public RemoveCopyFormatListener(String format, kotlin.jvm.functions.Function0 callback, Context context) {
        this.format = format;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppSettings settings = AppSettings.INSTANCE;
        HashSet hashSet = new HashSet(settings.getCopyFormatAll());
        if (hashSet.remove(format)) {
            Intrinsics.checkNotNullParameter(hashSet, "value");
            c.g.a.c.w.AppHelpers.putPreference(settings.getPreferences(), "COPY_FORMAT_ALL", hashSet);
            // the removed format was the current one
            if (Intrinsics.areEqual(settings.getCopyFormatCurrent(), format)) {
                settings.removeValue("COPY_FORMAT_CURRENT");
                // The callback may be null and runs only when the current format was cleared.
                if (callback != null) {
                    callback.invoke();
                }
            }
            // The same callback, possibly null, is passed on to the reopened dialog.
            SettingsActivity.Companion.showCopyFormatDialog(context, callback);
            return;
        }
        c.g.a.c.w.AppHelpers.showMessageDialog(context, context.getString(R.string.copy_format), null, 4, null);
    }
}
