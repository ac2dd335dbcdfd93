/*
 * Fetches one album's images, collecting any errors in an ApiResult, and tags each image with the
 * stored username and the album id. Inside processingDone it then either shows the collected
 * errors or adds the images to history. The class wraps this as a suspend function of scope and
 * tag, and ignores the scope.
 */
package app.account.importer

import com.garlenia.tuchuang.R
import app.download.SpHelper
import app.activity.tasks.processingDone
import app.upload.ApiResult
import app.main.handlers.failedDialogComplex

private suspend inline fun ImportDialogBuilder.importAlbumImages(albumId: String, tag: String) {
    val resp = ApiResult()
    val images = mainActivity.viewModel.repository.getAlbumImages(albumId, resp)
    images.forEach { image ->
        image.account_url = SpHelper.username
        image.albumId = albumId
    }
    mainActivity.processingDone(tag) {
        // Images are added only when resp holds no error, so any images that were returned
        // alongside an error are dropped.
        if (!resp.isEmpty()) {
            failedDialogComplex(mainActivity, mainActivity.getString(R.string.import_from_account), resp)
        } else {
            mainActivity.uploadController.addToHistory(images)
        }
    }
}

/** The import of album [albumId]'s pictures, run behind the processing dialog. */
class ImportAlbumImagesCoroutine(
    private val importer: ImportDialogBuilder,
    private val albumId: String
) : suspend (kotlinx.coroutines.CoroutineScope, String) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope, tag: String) =
        importer.importAlbumImages(albumId, tag)
}
