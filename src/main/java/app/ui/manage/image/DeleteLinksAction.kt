/*
 * Deletes the given images one after another through the repository, tracked by an UploadMission
 * shown in the activity's processing UI. The mission starts as succeeded. The first failing delete
 * switches it to failed, keeps its ApiResult and stops the loop. Cancel is offered only for more
 * than one image.
 */
package app.ui.manage.image

import app.activity.tasks.processingDoneDefault
import app.upload.ApiResult
import app.upload.UploadMission
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageActivity
import com.garlenia.tuchuang.architecture.model.api.ImageData

class DeleteLinksAction(
    private val activity: ManageImageActivity,
    private val datas: Array<ImageData>,
) {
    suspend operator fun invoke(key: String) {
        val quickUpload = UploadMission(
            activity.getString(R.string.delete_link)
        )
        quickUpload.succeed(activity.getString(R.string.delete_success))
        if (datas.size > 1) {
            activity.setProcessingCancel { quickUpload.cancel() }
        }
        // With three images where the second fails, progress shows 1/3 and then 2/3, and the third
        // is never sent.
        for (i in datas.indices) {
            if (quickUpload.isCanceled) break
            activity.setProcessingProgress(datas.size, i + 1, true, true)
            activity.setProcessingDetail(datas[i].link ?: "")
            val result = ApiResult()
            val deletehash = datas[i].deletehash ?: ""
            activity.viewModel.repository.deleteImage(deletehash, result)
            if (!result.isEmpty()) {
                quickUpload.status = UploadMission.Status.FAILED
                quickUpload.result = result
                break
            }
        }
        // Images are refreshed whether or not every delete worked, and the mission then dispatches
        // its outcome.
        activity.processingDoneDefault(key) {
            activity.refreshImages()
            quickUpload.dispatch(activity) {
                activity.makeIndefiniteSnackbar(
                    activity.getString(R.string.delete_success)
                )?.show()
            }
        }
    }
}
