package app.account.importer

import kotlinx.coroutines.CoroutineScope

/**
 * The "All" choice of [ImportDialogBuilder.dialog], run behind the processing dialog: counts the
 * account's images and asks to import them ([ImportCountCoroutine]).
 */
class ImportAllImagesTask(
    private val importer: ImportDialogBuilder
) : suspend (CoroutineScope, String) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, tag: String) = ImportCountCoroutine(importer)(tag)
}

/** Lists the account's albums again behind the processing dialog, to pick one to import. */
fun ImportDialogBuilder.importSpecificAlbumDialog() {
    ScopeLaunchAction(this).invoke()
}
