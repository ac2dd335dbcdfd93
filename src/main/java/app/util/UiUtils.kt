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
    fun showError(context: Context, title: String, error: ApiResult) = c.g.a.c.w.AppHelpers.showErrorDialog(context, title, error)

    /** A single-choice list; a pick closes the dialog and goes to [onPick]. */
    fun singleChoiceDialog(
        context: Context, title: String, items: Array<String>, checked: Int, cancelable: Boolean, onPick: (Int) -> Unit
    ): AlertDialog.Builder = context.createSingleChoiceDialog(title, items, checked, cancelable, onPick)

    /** A name safe for a file: anything but letters, digits, '.', '-' and '_' becomes '_'. */
    fun encodeFileName(name: String): String = name.replace(Regex("[^A-Za-z0-9._-]"), "_")

    fun fileUri(file: File): Uri = file.toContentUri()

    fun showToast(context: Context, text: String) = app.util.showToast(context, text)

    /** Glide's request manager for [fragment]. */
    @JvmStatic
    fun glideWith(fragment: androidx.fragment.app.Fragment): app.glide.progress.AppRequestManager =
        com.garlenia.tuchuang.glide.GlideApp.with(fragment)

    @JvmStatic
    fun updateIndeterminate(indicator: com.google.android.material.progressindicator.LinearProgressIndicator, indeterminate: Boolean) =
        c.g.a.c.w.AppHelpers.setIndeterminate(indicator, indeterminate)

    /** A yes/no dialog with [message]; yes runs [action]. */
    @JvmStatic
    fun confirm(activity: android.app.Activity, message: String, action: () -> Any?): AlertDialog =
        AlertDialog.Builder(activity).setMessage(message).okButton { action() }.cancelButton().show()

    /** The system share sheet for [text]. */
    @JvmStatic
    @JvmOverloads
    fun shareText(activity: android.app.Activity, text: String, title: String? = null) = activity.startActivity(
        android.content.Intent.createChooser(
            android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, text), null
        )
    )

    /** A message dialog with a title and an optional message. */
    @JvmStatic
    fun showMessage(activity: android.app.Activity, title: String, message: String?): AlertDialog =
        c.g.a.c.w.AppHelpers.showMessageDialog(activity, title, message)

    /** [showMessage] in the shape of its Kotlin default-argument bridge, as Java callers call it. */
    @JvmStatic
    @JvmName("showMessage\$default")
    fun showMessageDefault(activity: android.app.Activity, title: String, message: String?, mask: Int, marker: Any?) =
        showMessage(activity, title, message)

    /** [view] shows [drawable] tinted with [color], as a placeholder. */
    @JvmStatic
    fun setPlaceholder(context: Context, view: android.widget.ImageView, drawable: Int, color: Int) {
        com.bumptech.glide.Glide.with(context).clear(view)
        view.setImageResource(drawable)
        view.setColorFilter(androidx.core.content.ContextCompat.getColor(context, color))
    }

    @JvmStatic
    fun imageRequest(context: Context, url: String) = c.g.a.c.w.AppHelpers.thumbnailRequest(context, url)

    @JvmStatic
    fun loadInto(request: app.ui.support.ImageRequest, view: android.widget.ImageView) {
        view.clearColorFilter()
        c.g.a.c.w.AppHelpers.loadInto(request, view, null, 2, null)
    }

    /** A single-choice list; a pick closes the dialog and goes to [listener]. */
    @JvmStatic
    fun showChoice(context: Context, title: String, items: Array<String>, checked: Int, listener: (Int) -> Any?) =
        singleChoiceDialog(context, title, items, checked, true) { listener(it) }

    /** Asks to confirm [title]; OK runs [action]. */
    @JvmStatic
    fun confirmDelete(activity: android.app.Activity, title: String, action: () -> Any?) = activity.alertDialog(title) { action() }

    @JvmStatic
    fun positiveButton(builder: AlertDialog.Builder, listener: () -> Any?) = c.g.a.c.w.AppHelpers.okButton(builder, null, listener, 1, null)

    @JvmStatic
    fun negativeButton(builder: AlertDialog.Builder) = c.g.a.c.w.AppHelpers.cancelButton(builder, null, null, 3, null)

    @JvmStatic
    fun showKeyboard(editText: android.widget.EditText) = c.g.a.c.w.AppHelpers.showKeyboard(editText)

    @JvmStatic
    fun onTextChanged(editText: android.widget.EditText, block: (android.text.Editable?) -> Any?) = editText.afterTextChanged { block(it) }
}
