package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.download.SharedState
import app.ui.CallbackClickListener
import app.ui.DismissCallbackListener
import app.ui.FocusRequester
import app.ui.OpenAppSettingsRunnable
import app.ui.RunnableClickListener
import app.ui.support.AppHolder
import app.ui.support.SnapToTopSmoothScroller
import app.ui.support.SnackbarCallback
import app.ui.support.SnackbarHolder
import com.google.android.material.snackbar.Snackbar
import com.garlenia.tuchuang.R
import java.io.File
import java.io.InputStream
import timber.log.Timber

fun showToast(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

@JvmName("showToastIn")
fun Context.showToast(text: String) = showToast(this, text)

/** The app's snackbars show up to five lines of text; the one showing is kept in [SnackbarHolder]. */
fun Snackbar.applyStyle(): Snackbar? = apply {
    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = 5
    addCallback(SnackbarCallback())
}

/**
 * True when every requested permission was granted; otherwise explains why they are needed and
 * offers the app's system settings page.
 */
fun checkPermissionsGranted(
    activity: Activity,
    permissions: Array<out String>,
    grantResults: IntArray,
    explain: String
): Boolean {
    if (permissions.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) return true
    AlertDialog.Builder(activity)
        .setMessage(explain)
        .setPositiveButton(R.string.settings, RunnableClickListener(OpenAppSettingsRunnable(activity)))
        .setNegativeButton(android.R.string.cancel, null)
        .show()
    return false
}

/** A positive OK button that runs [action]. */
fun AlertDialog.Builder.setPositiveButton(action: () -> Unit = {}): AlertDialog.Builder = okButton(action)

/** The OK button running [action], under the name the restore dialog calls. */
fun AlertDialog.Builder.setDefaultPositive(action: () -> Unit): AlertDialog.Builder = okButton(action)

/** The dialogs' common Cancel button. */
fun AlertDialog.Builder.setDialogDefaults(): AlertDialog.Builder = cancelButton()

/** The cache folder whose files are shared through the app's FileProvider. */
fun Context.imageCacheDir(): File = File(cacheDir, "share").apply { mkdirs() }

/** A content URI for a file under the FileProvider's paths. */
fun File.toContentUri(): Uri =
    FileProvider.getUriForFile(AppHolder.getApp(), AppHolder.getApp().packageName + ".fileprovider", this)

/** The image type read from the first bytes ("png", "jpg", "gif", "webp", "bmp"), or "" when unknown. */
fun InputStream.detectExtension(): String {
    val head = ByteArray(12)
    val read = use { it.read(head) }
    fun at(offset: Int, vararg bytes: Int) = read >= offset + bytes.size &&
            bytes.indices.all { head[offset + it] == bytes[it].toByte() }
    return when {
        at(0, 0x89, 0x50, 0x4E, 0x47) -> "png"
        at(0, 0xFF, 0xD8, 0xFF) -> "jpg"
        at(0, 0x47, 0x49, 0x46, 0x38) -> "gif"
        at(0, 0x52, 0x49, 0x46, 0x46) && at(8, 0x57, 0x45, 0x42, 0x50) -> "webp"
        at(0, 0x42, 0x4D) -> "bmp"
        else -> ""
    }
}

/** The shared 500 ms guard against double taps: true when the last guarded tap was too recent. */
object ClickGuard {
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        val tooSoon = now - SharedState.lastTimestamp < 500
        SharedState.lastTimestamp = now
        return tooSoon
    }
}

fun EditText.afterTextChanged(block: (Editable?) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = block(s)
})

/** Asks to confirm [title]; OK runs [onOk]. */
fun Activity.alertDialog(title: String, onOk: () -> Unit): AlertDialog = AlertDialog.Builder(this)
    .setTitle(title)
    .setMessage(R.string.double_confirm)
    .setPositiveButton(onOk)
    .setDialogDefaults()
    .show()

fun AlertDialog.disablePositiveButton(disabled: Boolean) {
    getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = !disabled
}

/** Whether the link names a picture file by its extension. */
fun String.isImage(): Boolean =
    substringBefore('?').substringAfterLast('.', "").lowercase() in setOf("jpg", "jpeg", "png", "gif", "webp", "bmp")

/** Logs the calling method, for tracing. */
fun logCall() = Timber.d(Throwable().stackTrace.getOrNull(1)?.methodName ?: "")

/** Focuses the view and shows the keyboard, retrying until the keyboard takes it. */
fun View.showKeyboard() {
    post(FocusRequester(this, 100))
}

/** Scrolls smoothly until the item at [position] sits at the top. */
fun RecyclerView.LayoutManager.smoothScrollTo(context: Context, position: Int) =
    startSmoothScroll(SnapToTopSmoothScroller(context).apply { targetPosition = position })

/** The album page of an album id. */
fun String.toAlbumLink(): String = "https://imgur.com/a/$this"

/** The OK button, running [action] when given. */
fun AlertDialog.Builder.okButton(action: (() -> Unit)? = null): AlertDialog.Builder =
    setPositiveButton(android.R.string.ok, CallbackClickListener(action))

/** The Cancel button, running [onCancel] when given. */
fun AlertDialog.Builder.cancelButton(onCancel: (() -> Unit)? = null): AlertDialog.Builder =
    setNegativeButton(android.R.string.cancel, DismissCallbackListener(onCancel))

fun AlertDialog.setPositiveButtonDisabled(disabled: Boolean) = disablePositiveButton(disabled)

/** Makes sure the dialog is on screen. */
fun AlertDialog.showDialog() {
    if (!isShowing) show()
}

/** Keeps the soft keyboard away from the dialog; the dialog stays. */
fun AlertDialog.hideDialog() {
    window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
}
