/*
 * Shows the language picker with ten options: an automatic entry labeled by a string resource,
 * then fixed locales. The options are turned into display names and offered as single-choice
 * items. The current pick lives in a one-element array that SelectIndexListener writes and
 * LocaleChangeListener reads on OK, which then hands off to LanguageChangeRunnable. The neutral
 * button goes to TranslationDialogListener, and taps within 500 ms of the last shared click are
 * ignored.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import java.util.Locale;

import app.download.SharedState;
import app.ui.LocaleChangeListener;
import app.ui.SelectIndexListener;
import app.ui.LocaleUtils;

public final class LanguageClickListener implements View.OnClickListener {
		public final SettingsActivity activity;

		public LanguageClickListener(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View view) {
			long currentTimeMillis = System.currentTimeMillis();
			int recent = currentTimeMillis - SharedState.lastTimestamp < 500 ? 1 : 0;
			SharedState.lastTimestamp = currentTimeMillis;
			if(recent == 0) {
				LocaleUtils.LocaleOption[] options = new LocaleUtils.LocaleOption[]{new LocaleUtils.LocaleOption(activity.getString(R.string.language_auto)), new LocaleUtils.LocaleOption(Locale.ENGLISH), new LocaleUtils.LocaleOption(Locale.TRADITIONAL_CHINESE), new LocaleUtils.LocaleOption(Locale.SIMPLIFIED_CHINESE), new LocaleUtils.LocaleOption(Locale.JAPANESE), new LocaleUtils.LocaleOption(Locale.KOREAN), new LocaleUtils.LocaleOption(new Locale("ru")), new LocaleUtils.LocaleOption(new Locale("uk")), new LocaleUtils.LocaleOption(Locale.FRENCH), new LocaleUtils.LocaleOption(new Locale("es"))};
				String title = activity.getString(R.string.language);
				LanguageChangeRunnable changeRunnable = new LanguageChangeRunnable(activity);
				String prefsName = LocaleUtils.PREFS_NAME;
				// This count must equal the length of options, or the loop would index past the
				// array.
				int count = 10;
				String[] names = new String[count];
				for(int i = 0; i < count; ++i) {
					Locale locale = options[i].locale;
					String name = options[i].name;
					// An option with neither a locale nor a non-empty name aborts the dialog with
					// IllegalArgumentException that reports its index.
					if(locale == null && (name == null || name.isEmpty())) throw new IllegalArgumentException(String.format("languages[%d] locale == null && (display == null || display.isEmpty())", Integer.valueOf(i)));
					// An unnamed option is labeled from its locale. Under an English default
					// locale, Locale.FRENCH becomes French (fr).
					if(name == null || name.isEmpty()) name = String.format("%s (%s)", locale.getDisplayName(), locale);
					names[i] = name;
				}
				// The array lets both listeners share the selection. It always starts at 0, the
				// automatic entry.
				int[] selection = {0};
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(title);
				int checked = selection[0];
				SelectIndexListener selectListener = new SelectIndexListener(selection);
				builder.setSingleChoiceItems(names, checked, selectListener);
				builder.setPositiveButton(android.R.string.ok, new LocaleChangeListener(activity, options, selection, changeRunnable));
				builder.setNegativeButton(android.R.string.cancel, null);
				builder.setNeutralButton(R.string.translation, new TranslationDialogListener(activity));
				builder.show();
			}
		}
	}
