package common.util

import android.content.Context
import android.content.SharedPreferences
import android.text.Editable
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.util.afterTextChanged
import app.util.cancelButton
import app.util.okButton
import app.util.showKeyboard
import c.g.a.c.w.AppHelpers

/**
 * The dialog, keyboard and preference helpers under the names the settings and sign-in listeners
 * call them by, in the Java form of their Kotlin defaults (the mask marks the arguments left out).
 */
object UiUtils {
    /** A single-choice list; a pick closes it and hands the index on. Mask bit 16: cancelable. */
    @JvmStatic
    fun singleChoiceDialog(
        context: Context, title: String, items: Array<String>, checked: Int, cancelable: Boolean,
        onPick: (Int) -> Unit, mask: Int, marker: Any?
    ): AlertDialog.Builder = AppHelpers.singleChoiceDialog(context, title, items, checked, cancelable, onPick, mask, marker)

    /** A message dialog; mask bit 4 leaves out the message. */
    @JvmStatic
    fun messageDialogDefault(context: Context, title: String, message: String?, mask: Int, marker: Any?): AlertDialog =
        AppHelpers.showMessageDialog(context, title, message, mask, marker)

    @JvmStatic
    fun messageDialog(context: Context, title: String, message: String): AlertDialog = AppHelpers.showMessageDialog(context, title, message)

    @JvmStatic
    fun positiveButton(builder: AlertDialog.Builder, text: Int?, action: (() -> Any?)?, mask: Int, marker: Any?): AlertDialog.Builder =
        if (text == null) builder.okButton { action?.invoke() } else builder.setPositiveButton(text) { _, _ -> action?.invoke() }

    @JvmStatic
    fun negativeButton(builder: AlertDialog.Builder, text: Int?, action: (() -> Any?)?, mask: Int, marker: Any?): AlertDialog.Builder =
        if (text == null) builder.cancelButton { action?.invoke() } else builder.setNegativeButton(text) { _, _ -> action?.invoke() }

    @JvmStatic
    fun showKeyboard(editText: EditText) = editText.showKeyboard()

    @JvmStatic
    fun onTextChanged(editText: EditText, onChange: (Editable?) -> Unit) = editText.afterTextChanged(onChange)

    @JvmStatic
    fun runSafely(context: Context, unused1: Any?, unused2: Any?, block: () -> Any?, mask: Int, marker: Any?) =
        AppHelpers.runOrToast(context, unused1, unused2, block, mask, marker)

    @JvmStatic
    fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) = AppHelpers.putPreference(prefs, key, value)
}
