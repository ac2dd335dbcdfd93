package lib.shared.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;

/**
 * The shared library's dialog, preference and intent helpers, as the account, rating and
 * announcement code calls them (Kotlin default-argument forms: the int is the mask of defaults).
 */
public final class UiUtils {

    /** The OK button, running action when given (every caller keeps the default text). */
    public static AlertDialog.Builder positiveButton(AlertDialog.Builder builder, String text, Function0<?> action, int mask, Object marker) {
        return c.g.a.c.w.AppHelpers.okButton(builder, text, action, mask, marker);
    }

    /** The Cancel button, which only closes the dialog. */
    public static AlertDialog.Builder negativeButton(AlertDialog.Builder builder, String text, Function0<?> action, int mask, Object marker) {
        return c.g.a.c.w.AppHelpers.cancelButton(builder, text, action, mask, marker);
    }

    public static void toast(Context context, String text) {
        app.util.UiExtKt.showToast(context, text);
    }

    /** A message dialog with OK; mask bit 4 leaves out the message. */
    public static AlertDialog showMessageDialog(Context context, String title, String message, int mask, Object marker) {
        return c.g.a.c.w.AppHelpers.showMessageDialog(context, title, message, mask, marker);
    }

    public static boolean putInt(SharedPreferences prefs, String key, int value) {
        return c.g.a.c.w.AppHelpers.putPreference(prefs, key, value);
    }

    /** Runs block; an activity that cannot be started ends in a toast instead of a crash. */
    public static void runSafely(Activity activity, Object unused1, Object unused2, Function0<?> block, int mask, Object marker) {
        c.g.a.c.w.AppHelpers.runOrToast(activity, unused1, unused2, block, mask, marker);
    }

    /** An e-mail to the developer with text as its body (c.g.a.c.w.AppHelpers.mailIntent). */
    public static Intent emailIntent(Activity activity, String text) {
        return c.g.a.c.w.AppHelpers.mailIntent(activity, text);
    }

    /** The Remote Config value of key as text ("" when missing). */
    public static String remoteString(String key, String def, int mask, Object marker) {
        return c.g.a.c.w.AppHelpers.remoteString(key, def, mask, marker);
    }

    /** The Remote Config value of key as a number, def when missing. */
    public static long remoteLong(String key, long def) {
        return c.g.a.c.w.AppHelpers.remoteLong(key, def);
    }

    /** The Remote Config switch key, def when missing. */
    public static boolean remoteBoolean(String key, boolean def, int mask, Object marker) {
        return c.g.a.c.w.AppHelpers.remoteBoolean(key, def, mask, marker);
    }

    public static Gson gson() {
        return c.g.a.c.w.AppHelpers.gson();
    }

    public static boolean putString(SharedPreferences prefs, String key, String value) {
        return c.g.a.c.w.AppHelpers.putPreference(prefs, key, value);
    }

    /** The stored value of key, read as the type of def (see c.g.a.c.w.AppHelpers.getPreference). */
    public static Object getPref(SharedPreferences prefs, String key, Object def, Function0<?> onMissing, int mask, Object marker) {
        return c.g.a.c.w.AppHelpers.getPreference(prefs, key, def, onMissing, mask, marker);
    }

    /** The default a preference read falls back to. */
    public static <T> T prefDefault(T value) {
        return value;
    }

    /** The colour resource res as the context's theme resolves it. */
    public static int getColor(Context context, int res, Resources.Theme theme, int mask, Object marker) {
        return context.getResources().getColor(res, (mask & 2) != 0 ? context.getTheme() : theme);
    }

    /** Opens url in another app; false when none can. */
    public static boolean openUrl(Activity activity, String url) {
        return c.g.a.c.w.AppHelpers.openLink(activity, url);
    }
}
