package app.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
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
        c.g.a.c.w.d.c0(context, title, message)

    /** Calls watcher with the text after each change of editText. */
    @JvmStatic
    fun addWatcher(editText: EditText, watcher: (Editable) -> Any?): TextWatcher {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                watcher(s)
            }
        }
        editText.addTextChangedListener(textWatcher)
        return textWatcher
    }
}
