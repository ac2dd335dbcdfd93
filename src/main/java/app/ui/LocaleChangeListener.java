/*
 * Dialog button listener that saves a locale choice into the preferences LocaleUtils reads, in the
 * JSON form it parses, and then hands control to onApplied.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Locale;

public final class LocaleChangeListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final LocaleUtils.LocaleOption[] locales;
    public final int[] indices;
    public final Runnable onApplied;

    public LocaleChangeListener(Context context, LocaleUtils.LocaleOption[] locales, int[] indices, Runnable onApplied) {
        this.context = context;
        this.locales = locales;
        this.indices = indices;
        this.onApplied = onApplied;
    }

    // Saves the chosen locale as JSON, then runs the callback
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // indices[0] must already hold a valid position in locales; the click's own which is
        // ignored.
        Locale locale = this.locales[this.indices[0]].locale;
        // commit writes synchronously, so onApplied and LocaleUtils.readSavedLocale see the new
        // value at once.
        this.context.getSharedPreferences(LocaleUtils.PREFS_NAME, Context.MODE_PRIVATE).edit().putString("LOCALE", LocaleUtils.GSON.toJson(locale)).commit();
        this.onApplied.run();
    }
}
