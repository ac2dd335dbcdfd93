/*
 * Renames an album to the text in the dialog's edit text through the view model's repository. It
 * then runs a block through processingDone with the given tag. That block refreshes the adapter or
 * shows an error dialog, depending on the ApiResult.
 */
package app.manage.album

import app.ui.binding.EditTextGeneralBinding
import app.upload.ApiResult
import app.util.processingDone
import c.g.a.c.w.AppHelpers
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity

suspend fun ManageActivity.renameAlbumCoroutine(
    dialogBinding: EditTextGeneralBinding,
    albumId: String,
    tag: String
) {
    "text: " + dialogBinding.editText.text
    // The same instance is passed to renameAlbum and checked afterwards, and whether it is empty
    // picks the branch below.
    val result = ApiResult()
    // The new title is read from the edit text; tag is only handed to processingDone.
    viewModel.repository.renameAlbum(albumId, dialogBinding.editText.text.toString(),
            null, null, result)
    processingDone(tag) {
        if (result.isEmpty())
            refreshAdapter()
        else
            AppHelpers.showErrorDialog(this@renameAlbumCoroutine, getString(R.string.rename), result)
    }
}
