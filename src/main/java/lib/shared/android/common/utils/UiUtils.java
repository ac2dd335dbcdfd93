package lib.shared.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

/**
 * The shared library's dialog, preference and intent helpers, as the account, rating and
 * announcement code calls them (Kotlin default-argument forms: the int is the mask of defaults).
 */
public final class UiUtils {

    /** The OK button, running action when given (every caller keeps the default text). */
    public static AlertDialog.Builder positiveButton(AlertDialog.Builder builder, String text, Function0<?> action, int mask, Object marker) {
        return c.g.a.c.w.d.e1(builder, text, action, mask, marker);
    }

    /** The Cancel button, which only closes the dialog. */
    public static AlertDialog.Builder negativeButton(AlertDialog.Builder builder, String text, Function0<?> action, int mask, Object marker) {
        return c.g.a.c.w.d.t(builder, text, action, mask, marker);
    }

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** A message dialog with OK; mask bit 4 leaves out the message. */
    public static AlertDialog showMessageDialog(Context context, String title, String message, int mask, Object marker) {
        return c.g.a.c.w.d.d0(context, title, message, mask, marker);
    }

    public static boolean putInt(SharedPreferences prefs, String key, int value) {
        return c.g.a.c.w.d.C(prefs, key, value);
    }

    /** Runs block; an activity that cannot be started ends in a toast instead of a crash. */
    public static void runSafely(Activity activity, Object unused1, Object unused2, Function0<?> block, int mask, Object marker) {
        c.g.a.c.w.d.u1(activity, unused1, unused2, block, mask, marker);
    }

    /** An e-mail to the developer with text as its body (c.g.a.c.w.d.F). */
    public static Intent emailIntent(Activity activity, String text) {
        return c.g.a.c.w.d.F(activity, text);
    }

    /** Opens url in another app; false when none can. */
    public static boolean openUrl(Activity activity, String url) {
        return c.g.a.c.w.d.f1(activity, url);
    }
}
