package app.main.handlers

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.util.cancelButton as cancelButtonOf
import app.upload.ApiResult
import c.g.a.c.w.AppHelpers

/** A dialog with a title, a message and OK, returned already shown. */
fun failedDialog(context: Context, title: String, message: String): AlertDialog = AppHelpers.showMessageDialog(context, title, message)

/** The dialog for a failed call: its message, OK, and Share for a report; returned already shown. */
fun failedDialogComplex(context: Context, title: String, result: ApiResult): AlertDialog = AppHelpers.showErrorDialog(context, title, result)

/**
 * A single-choice list with [checked] marked. A choice closes the dialog and hands its index to
 * [onChoice]; [cancelable] says whether back or a touch outside may close it.
 */
fun Context.createSingleChoiceDialog(
    title: String, items: Array<String>, checked: Int, cancelable: Boolean = true, onChoice: (Int) -> Unit
): AlertDialog.Builder = AlertDialog.Builder(this).setTitle(title).setCancelable(cancelable)
    .setSingleChoiceItems(items, checked) { dialog, which ->
        dialog.dismiss()
        onChoice(which)
    }

/** A Cancel button that closes the dialog and then runs [onCancel]. */
fun AlertDialog.Builder.cancelButton(onCancel: () -> Unit = {}): AlertDialog.Builder = cancelButtonOf(onCancel)

/** The message view of a shown dialog, or null when it has none. */
fun AlertDialog.messageTextView(): TextView? = findViewById(android.R.id.message)
