/*
 * Lists the user's albums and lets the user pick one to import. A failed fetch or an empty list
 * ends in an error dialog. Otherwise a single-choice dialog shows each album's title with its
 * image count. An album with images opens a confirm dialog whose import button runs a second
 * processing job that fetches, tags and adds the images to history. Cancelling that confirm dialog
 * returns to importSpecificAlbumDialog.
 */
package app.account.importer

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.garlenia.tuchuang.R
import app.download.SpHelper
import app.activity.tasks.processingDone
import app.upload.ApiResult
import app.ui.support.Strings
import app.main.handlers.cancelButton
import app.main.handlers.createSingleChoiceDialog
import app.main.handlers.failedDialog
import app.main.handlers.failedDialogComplex
import app.main.handlers.messageTextView

private suspend inline fun ImportDialogBuilder.chooseAlbumToImport(tag: String) {
    val resp = ApiResult()
    val albums = mainActivity.viewModel.repository.getAllUserAlbums(SpHelper.username, resp)
    // Errors are checked before emptiness, so a failed fetch that returns no albums reports the
    // error rather than the empty message.
    if (!resp.isEmpty()) {
        mainActivity.processingDone(tag) {
            failedDialogComplex(mainActivity, mainActivity.getString(R.string.import_from_account), resp)
        }
        return
    }
    if (albums.isEmpty()) {
        mainActivity.processingDone(tag) {
            failedDialog(mainActivity, mainActivity.getString(R.string.import_from_account), Strings.importEmpty)
        }
        return
    }
    // Labels line up with albums by index, which the choice callback relies on. For example, an
    // untitled album with 3 images reads as the no_title string followed by " (3)".
    val albumsStrings = albums.map {
        (if (it.title.isNullOrEmpty()) mainActivity.getString(R.string.no_title) else it.title) + " (" + it.images_count + ")"
    }.toTypedArray()
    mainActivity.processingDone(tag) {
        with(mainActivity) {
            val dialog = createSingleChoiceDialog(getString(R.string.album), albumsStrings, 0, false) { index ->
                if (albums[index].images_count == 0L) {
                    failedDialog(this, getString(R.string.import_from_account), getString(R.string.import_nothing_hint))
                } else {
                    val albumId = albums[index].id ?: ""
                    val title = albumsStrings[index]
                    AlertDialog.Builder(this)
                        .setTitle(R.string.import_from_account)
                        .setMessage(title)
                        .setPositiveButton(R.string.import_) { _, _ ->
                            mainActivity.launchIOWithProcessing { tag ->
                                val error = ApiResult()
                                // Repeats the fetch, tagging and error-or-history step of
                                // ImportAlbumImagesCoroutine, under a fresh tag from
                                // launchIOWithProcessing.
                                val images = viewModel.repository.getAlbumImages(albumId, error)
                                images.forEach { image ->
                                    image.account_url = SpHelper.username
                                    image.albumId = albumId
                                }
                                mainActivity.processingDone(tag) {
                                    if (!error.isEmpty()) {
                                        failedDialogComplex(mainActivity, getString(R.string.import_from_account), error)
                                    } else {
                                        mainActivity.uploadController.addToHistory(images)
                                    }
                                }
                            }
                        }
                        .cancelButton { this@chooseAlbumToImport.importSpecificAlbumDialog() }
                        .setCancelable(false)
                        .show()
                        .messageTextView()?.also { textView ->
                            // show the album title in the accent color
                            val spannable = SpannableString(textView.text)
                            spannable.setSpan(
                                ForegroundColorSpan(ResourcesCompat.getColor(textView.context.resources, R.color.colorAccent, null)),
                                0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // BufferType.SPANNABLE keeps the text a Spannable, so the color span
                            // stays applied.
                            textView.setText(spannable, TextView.BufferType.SPANNABLE)
                        }
                }
            }
            // Cancelling the album list returns to the importer's main dialog.
            dialog.cancelButton { this@chooseAlbumToImport.dialog() }
            dialog.show()
        }
    }
}

/**
 * The "Album" choice of [ImportDialogBuilder.dialog], run behind the processing dialog: lists the
 * account's albums to pick one ([chooseAlbumToImport]).
 */
class ImportAlbumTask(
    private val importer: ImportDialogBuilder
) : suspend (kotlinx.coroutines.CoroutineScope, String) -> Unit {
    /**
     * The scope argument is unused. Only tag is passed on, and each path through
     * chooseAlbumToImport hands it to processingDone.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope, tag: String) = importer.chooseAlbumToImport(tag)
}
