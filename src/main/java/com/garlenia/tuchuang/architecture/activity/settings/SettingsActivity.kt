package com.garlenia.tuchuang.architecture.activity.settings

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.activity.tasks.BaseActivity
import app.download.AppSettings
import app.settings.CopyFormatAction
import com.garlenia.tuchuang.R

/**
 * The settings screen. Its pickers for the copy format and the upload target are also opened from
 * the main screen's quick-settings popup.
 */
class SettingsActivity : BaseActivity() {

    override fun getSnackbarAnchorView(): View = window.decorView

    override fun getSnackbarContainer(): View = findViewById(android.R.id.content)

    companion object {
        /** The current copy format, or the plain-link label when none is set. */
        fun getCopyFormatLabel(context: Context): String =
            AppSettings.INSTANCE.copyFormatCurrent.ifEmpty { context.getString(R.string.copy_format_link) }

        /** The copy formats to pick from: the plain link first, then the stored ones. */
        fun showCopyFormatPicker(context: Context, onComplete: () -> Unit) {
            val formats = listOf("") + AppSettings.INSTANCE.copyFormatAll.sorted()
            val labels = formats.map { it.ifEmpty { context.getString(R.string.copy_format_link) } }
            AlertDialog.Builder(context)
                .setTitle(R.string.copy_format)
                .setSingleChoiceItems(labels.toTypedArray(), formats.indexOf(AppSettings.INSTANCE.copyFormatCurrent)) { dialog, which ->
                    dialog.dismiss()
                    CopyFormatAction(formats[which], onComplete).invoke()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }

        private fun uploadByLabels(context: Context) = arrayOf(
            AppSettings.INSTANCE.accountUsername,
            context.getString(R.string.anonymous),
            context.getString(R.string.upload_by_ask)
        )

        /** The label of the stored upload target (UPLOAD_TO_WHERE). */
        fun getUploadByLabel(context: Context): String =
            uploadByLabels(context).getOrElse(AppSettings.INSTANCE.uploadToWhere) { "" }

        /** Picks the upload target: the account, anonymous, or ask on each upload. */
        fun showUploadByPicker(context: Context, onComplete: () -> Unit) {
            AlertDialog.Builder(context)
                .setTitle(R.string.upload_by)
                .setSingleChoiceItems(uploadByLabels(context), AppSettings.INSTANCE.uploadToWhere) { dialog, which ->
                    dialog.dismiss()
                    c.g.a.c.w.d.C(AppSettings.INSTANCE.settings, "UPLOAD_TO_WHERE", which)
                    onComplete()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }
}
