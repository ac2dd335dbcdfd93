/*
 * Creates an album named albumName and hands the result and its ApiResult to processingDone for
 * this task tag. AlbumResolverCoroutine then either fills the upload params with the album's
 * identifiers and starts the upload service, or shows a failure dialog. Both steps work on the
 * same UploadParams and UploadController.
 */
package app.account.importer

import app.upload.ApiResult
import app.upload.UploadParams
import app.main.handlers.failedDialogComplex
import com.garlenia.tuchuang.R
import app.api.SingleRepository
import com.garlenia.tuchuang.architecture.activity.main.MainActivity
import com.garlenia.tuchuang.architecture.model.api.AlbumData

internal class UploadAccountCoroutine(private val activity: MainActivity, private val albumName: String,
                                      private val uploadParams: UploadParams,
                                      private val uploadController: UploadController) {
    suspend operator fun invoke(taskTag: String) {
        val apiResult = ApiResult()
        val data = SingleRepository.`createAlbum$default`(activity.viewModel.repository, albumName, true, null, apiResult, 4)
        // The ApiResult filled by createAlbum is passed on, so the resolver can show its
        // details if no album came back.
        activity.processingDone(taskTag) { AlbumResolverCoroutine(data, uploadParams, uploadController, activity, apiResult).invoke() }
    }

    internal class AlbumResolverCoroutine(private val albumData: AlbumData?, private val uploadParams: UploadParams,
                                          private val uploadController: UploadController, private val activity: MainActivity,
                                          private val apiResult: ApiResult) {
        suspend operator fun invoke() {
            // A null album means creation failed, so the failure dialog shows the recorded
            // ApiResult. Dismissing that dialog runs UploadDismissListener with the same
            // controller and params.
            albumData?.run {
                uploadParams.albumId = id ?: ""
                // deletehash is preferred, then id, then empty. For example, a null deletehash and
                // id "a1" give albumHash "a1".
                uploadParams.albumHash = deletehash ?: id ?: ""
                uploadController.startUploadService(uploadParams)
            } ?: failedDialogComplex(activity, activity.getString(R.string.upload_create_album), apiResult)
                    .setOnDismissListener(UploadDismissListener(uploadController, uploadParams))
        }
    }
}
