/*
 * Handles the confirm button of a copy-format input dialog. It reads the typed text, stores it as
 * the current copy format, adds it to the saved set of all formats, writes both to preferences,
 * and then reopens the copy-format dialog with the same context and callback.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;

import app.download.AppSettings;
import app.ui.binding.EditTextGeneralBinding;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

public final class AddCopyFormatListener implements DialogInterface.OnClickListener {
    public final EditTextGeneralBinding editTextBinding;
    public final Context context;
    public final kotlin.jvm.functions.Function0 callback;
    public AddCopyFormatListener(EditTextGeneralBinding editTextGeneralBinding, Context context, kotlin.jvm.functions.Function0 callback) {
        this.editTextBinding = editTextGeneralBinding;
        this.context = context;
        this.callback = callback;
    }

    // saves the typed format as the current one and adds it to all formats
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String valueOf = String.valueOf(editTextBinding.editText.getText());
        AppSettings settings = AppSettings.INSTANCE;
        // The saved set is copied into a new HashSet before the add, so the stored set is not
        // changed in place; adding a format that is already there leaves the set as it was.
        HashSet hashSet = new HashSet(settings.getCopyFormatAll());
        hashSet.add(valueOf);
        Intrinsics.checkNotNullParameter(valueOf, "value");
        c.g.a.c.w.AppHelpers.putPreference(settings.getPreferences(), "COPY_FORMAT_CURRENT", valueOf);
        Intrinsics.checkNotNullParameter(hashSet, "value");
        c.g.a.c.w.AppHelpers.putPreference(settings.getPreferences(), "COPY_FORMAT_ALL", hashSet);
        SettingsActivity.Companion.showCopyFormatDialog(context, callback);
    }
}
