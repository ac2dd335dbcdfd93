package app.account.importer

import app.activity.tasks.CategoryViewModel
import app.api.SingleRepository
import app.upload.ApiResult
import com.garlenia.tuchuang.architecture.model.api.AlbumData
import com.garlenia.tuchuang.architecture.model.api.ImageData
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The import dialog's owner under the name the import coroutines give it. */
typealias ImportFromAccount = ImportDialogBuilder

/**
 * The "All" choice of [ImportDialogBuilder.dialog], run behind the processing dialog: counts the
 * account's images and asks to import them ([ImportCountCoroutine]). Java builds it as it builds a
 * suspend lambda, with a completion that is not used.
 */
class ImportAllImagesTask(
    private val importer: ImportDialogBuilder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope, String) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, tag: String) = ImportCountCoroutine(importer)(tag)
}

/** Lists the account's albums again behind the processing dialog, to pick one to import. */
fun ImportDialogBuilder.importSpecificAlbumDialog() {
    ScopeLaunchAction(this).invoke()
}

/** Shows the top import dialog again (All or Album). */
fun ImportDialogBuilder.importDialog() = dialog()

/** The view model's repository, called as a function by the import coroutines. */
internal fun CategoryViewModel.repository(): SingleRepository = repository

/** All of the user's albums, every page. */
internal fun SingleRepository.getAlbums(username: String, error: ApiResult): List<AlbumData> =
    getAllUserAlbums(username, error)

/** Records account images in the history as they are, without uploading them. */
internal fun UploadController.addDirectly(images: List<ImageData>) = uploadImages(images)
