/*
 * Asks the repository how many images the signed-in account holds, then hands the count and its
 * ApiResult to processingDone for this task tag. ImportAllDialogCoroutine shows a failure dialog
 * or a confirm dialog built from them. Confirming goes to ImportAllConfirmListener with the same
 * ApiResult, and cancelling reopens the importer's own dialog.
 */
package app.account.importer

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import app.download.SpHelper
import app.main.handlers.cancelButton
import app.main.handlers.failedDialog
import app.main.handlers.failedDialogComplex
import app.main.handlers.messageTextView
import app.upload.ApiResult
import com.garlenia.tuchuang.R

internal class ImportCountCoroutine(private val importer: ImportDialogBuilder) {
    suspend operator fun invoke(taskTag: String) {
        val error = ApiResult()
        // Any request error is recorded in the ApiResult rather than stopping here; the count is
        // narrowed to Int.
        val imageCount = importer.mainActivity.viewModel.repository.getImageCount(SpHelper.username, error).toInt()
        importer.mainActivity.processingDone(taskTag) { ImportAllDialogCoroutine(error, importer, imageCount).invoke() }
    }

    internal class ImportAllDialogCoroutine(private val error: ApiResult, private val importer: ImportDialogBuilder, private val imageCount: Int) {
        suspend operator fun invoke() {
            // An error wins over the count, so a failed request is reported even when the count is
            // nonzero.
            if (!error.isEmpty()) {
                failedDialogComplex(importer.mainActivity, importer.mainActivity.getString(R.string.import_from_account), error)
                return
            } else if (imageCount == 0) {
                failedDialog(importer.mainActivity, importer.mainActivity.getString(R.string.import_from_account)
                        , importer.mainActivity.getString(R.string.import_nothing_hint))
                return
            }
            AlertDialog.Builder(importer.mainActivity).run {
                setTitle(R.string.import_from_account)
                // For example, 120 images shows the "all" string followed by "(120)".
                setMessage("${importer.mainActivity.getString(R.string.all)} ($imageCount)")
                setPositiveButton(R.string.import_, ImportAllConfirmListener(importer, error))
                cancelButton { ShowImportDialogAction(importer).invoke() }
                // Back or an outside touch can't close the dialog, so the user must import or
                // cancel.
                setCancelable(false)
                // The message is tinted with the accent colour over its whole length, but only if
                // messageTextView finds the view.
                show().run {
                    val tv = messageTextView()
                    if (tv != null) {
                        val spanText = SpannableString(tv.text)
                        spanText.setSpan(ForegroundColorSpan(ResourcesCompat.getColor(tv.context.resources, R.color.colorAccent, null)),
                                0, spanText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tv.setText(spanText, TextView.BufferType.SPANNABLE)
                    }
                }
            }
        }

        private class ShowImportDialogAction(private val importer: ImportDialogBuilder) {
            operator fun invoke() {
                importer.dialog()
            }
        }
    }
}
