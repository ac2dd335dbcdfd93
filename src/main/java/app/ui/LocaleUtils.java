/*
 * Stores the user's locale choice as Gson JSON in shared preferences and applies it. wrapContext
 * builds a context whose configuration puts the saved locale first, getLocaleOrDefault supplies
 * that locale with a system fallback, and readSavedLocale parses the stored JSON.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.google.gson.Gson;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class LocaleUtils {
    public static final Gson GSON = new Gson();
    public static String PREFS_NAME = "language";

    /**
     * A choice either names an entry with no locale, or wraps a locale and has an empty name.
     */
    public static class LocaleOption {
        public Locale locale = null;
        public String name;

        public LocaleOption(String name) {
            this.name = name;
        }

        public LocaleOption(Locale locale) {
            this.locale = locale;
            this.name = "";
        }
    }

    // Puts the saved locale first, followed by the system locales
    public static Context wrapContext(Context context) {
        Resources resources = context.getResources();
        // Works on a copy, so the context's own configuration stays unchanged.
        Configuration configuration = new Configuration(resources.getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Insertion order keeps the saved locale first and drops duplicates: a saved fr with
            // system list [en, fr] gives [fr, en].
            Set linkedHashSet = new LinkedHashSet();
            linkedHashSet.add(getLocaleOrDefault(context));
            LocaleList localeList = LocaleList.getDefault();
            for (int i = 0; i < localeList.size(); i++) {
                linkedHashSet.add(localeList.get(i));
            }
            configuration.setLocales(new LocaleList((Locale[]) linkedHashSet.toArray(new Locale[0])));
        } else {
            configuration.setLocale(getLocaleOrDefault(context));
        }
        return context.createConfigurationContext(configuration);
    }

    /**
     * Returns the saved locale only when it parses; a parse error or a null result falls back to
     * the system locale.
     */
    public static Locale getLocaleOrDefault(Context context) {
        Locale locale;
        try {
            locale = readSavedLocale(context);
            if (locale == null) {
                // Turning null into an exception sends it through the same fallback as a parse
                // error.
                throw new NullPointerException("locale == null");
            }
        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getAdjustedDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }
        }
        return locale;
    }

    public static Locale readSavedLocale(Context context) {
        return GSON.fromJson(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("LOCALE", ""), Locale.class);
    }
}
