package app.ui

import android.content.Context
import android.text.Editable
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.util.afterTextChanged
import app.util.okButton
import app.util.setDialogDefaults

/** Dialog and text-field helpers shared by the app's screens. */
object UiUtils {

    /** Adds the Cancel button, which only closes the dialog. */
    @JvmStatic
    fun applyDefaults(builder: AlertDialog.Builder): AlertDialog.Builder = builder.setDialogDefaults()

    /** Adds the OK button, which runs action. */
    @JvmStatic
    fun setAction(builder: AlertDialog.Builder, action: () -> Unit): AlertDialog.Builder = builder.okButton(action)

    /** A dialog with the title, the message and OK; returned already shown. */
    @JvmStatic
    fun showErrorDialog(context: Context, title: String, message: String): AlertDialog =
        c.g.a.c.w.AppHelpers.showMessageDialog(context, title, message)

    /** Calls watcher with the text after each change of editText. */
    @JvmStatic
    fun addWatcher(editText: EditText, watcher: (Editable) -> Any?) = editText.afterTextChanged { watcher(it!!) }
}
