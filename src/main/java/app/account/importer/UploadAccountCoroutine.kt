package app.account.importer

import app.upload.Error
import app.upload.UploadParams
import app.main.handlers.failedDialogComplex
import com.garlenia.tuchuang.R
import app.api.SingleRepository
import com.garlenia.tuchuang.architecture.activity.main.MainActivity
import com.garlenia.tuchuang.architecture.model.api.AlbumData

internal class UploadAccountCoroutine(private val activity: MainActivity, private val albumId: String,
                                      private val albumInfo: UploadParams,
                                      private val uploadFunctions: UploadFunctions) {
    suspend operator fun invoke(taskTag: String) {
        val apiResult = Error()
        val data = SingleRepository.`createAlbum$default`(activity.viewModel.repository(), albumId, true, null, apiResult, 4)
        // The Error instance filled by createAlbum is passed on, so the resolver can show its
        // details if no album came back.
        activity.processingDone(taskTag) { AlbumResolverCoroutine(data, albumInfo, uploadFunctions, activity, apiResult).invoke() }
    }

    internal class AlbumResolverCoroutine(private val albumData: AlbumData?, private val uploadParams: UploadParams,
                                          private val uploadFunctions: UploadFunctions, private val activity: MainActivity,
                                          private val apiResult: Error) {
        suspend operator fun invoke() {
            // The upload service starts only when an album was returned. The dismiss listener is
            // attached only on the failure path.
            albumData?.run {
                uploadParams.albumId = id ?: ""
                // The hash falls back from deletehash to id, then to an empty string, so it is
                // never null.
                uploadParams.albumHash = deletehash ?: id ?: ""
                uploadFunctions.startUploadService(uploadParams)
            } ?: failedDialogComplex(activity, activity.getString(R.string.upload_create_album), apiResult)
                    .setOnDismissListener(UploadDismissListener(uploadFunctions, uploadParams))
        }
    }
}

/** The upload controller, as the album step names it. */
typealias UploadFunctions = UploadController
