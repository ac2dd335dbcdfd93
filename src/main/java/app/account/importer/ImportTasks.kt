package app.account.importer

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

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
