package app.util.android.ui.ext

import android.app.Activity
import android.content.Context
import android.view.HapticFeedbackConstants
import androidx.appcompat.app.AlertDialog
import app.upload.ApiResult
import app.util.UiUtils
import app.util.alertDialog

/** A drag selection has begun: a tap of feedback. */
fun Activity.onDragSelectStarted() {
    window.decorView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
}

/** The system share sheet for [text]. */
fun Activity.shareText(text: String, title: String) = UiUtils.shareText(this, text, title)

/** A message dialog with OK, already shown. */
fun Context.showAlertDialog(title: String, message: String?): AlertDialog = c.g.a.c.w.AppHelpers.showMessageDialog(this, title, message)

/** Asks to confirm [title]; OK runs [action]. */
fun Activity.showConfirmDialog(title: String, action: () -> Unit): AlertDialog = alertDialog(title, action)

/** The dialog of a call's result, already shown. */
fun Context.showResultDialog(title: String, result: ApiResult): AlertDialog = c.g.a.c.w.AppHelpers.showErrorDialog(this, title, result)
