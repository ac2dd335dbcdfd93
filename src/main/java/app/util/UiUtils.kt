package app.util

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.main.handlers.createSingleChoiceDialog
import app.upload.ApiResult
import java.io.File

/** Dialog, file and toast helpers the screens share. */
object UiUtils {
    /** The error dialog of a failed call. */
    fun showError(context: Context, title: String, error: ApiResult) = c.g.a.c.w.d.e0(context, title, error)

    /** A single-choice list; a pick closes the dialog and goes to [onPick]. */
    fun singleChoiceDialog(
        context: Context, title: String, items: Array<String>, checked: Int, cancelable: Boolean, onPick: (Int) -> Unit
    ): AlertDialog.Builder = context.createSingleChoiceDialog(title, items, checked, cancelable, onPick)

    /** A name safe for a file: anything but letters, digits, '.', '-' and '_' becomes '_'. */
    fun encodeFileName(name: String): String = name.replace(Regex("[^A-Za-z0-9._-]"), "_")

    fun fileUri(file: File): Uri = file.toContentUri()

    fun showToast(context: Context, text: String) = app.util.showToast(context, text)
}
