/*
 * Deletes history records as a cancellable batch, removing the hosted image first whenever a
 * delete hash exists, and shows progress and each file name. The mission starts as succeeded, any
 * failure overwrites it and stops the loop, and finishProcessing receives the final mission.
 */
package app.main.history

import app.history.History
import app.upload.ApiResult
import app.upload.UploadMission
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.main.MainActivity

internal class DeleteLinkAction(
  private val fragment: HistoryFragment,
  private val items: Array<History>
) {
  suspend operator fun invoke(tag: String) {
    val task =
      UploadMission(fragment.getString(R.string.delete_link))
    task.succeed(fragment.getString(R.string.delete_success))
    if (items.size > 1) {
      (fragment.requireActivity() as MainActivity).showUndo { task.cancel() }
    }
    fragment.isBusy = false
    for (i in items.indices) {
      if (task.isCanceled) {
        break
      }
      fragment.imageActivity().setProcessingProgress(items.size, i + 1, true, true)
      fragment.imageActivity().processingDetail = items[i].fileName
      // Without a delete hash there is nothing to remove remotely, so only the local row is
      // deleted.
      if (items[i].deleteHash.isEmpty()) {
        if (fragment.appComponent().database()
            .historyDao()
            .deleteHistories(items[i]) == 0) {
          task.fail("Database error.")
          break
        }
      } else {
        val result = ApiResult()
        // The remote delete runs before the local one, so when it fails the record stays and the
        // mission carries the filled ApiResult.
        if (!fragment
            .appComponent()
            .database()
            .deleteImage(items[i].deleteHash, result)) {
          task.status = UploadMission.Status.FAILED
          task.result = result
          break
        }
        if (fragment
            .appComponent()
            .database()
            .historyDao()
            .deleteHistories(items[i]) == 0) {
          task.fail("Database error.")
          break
        }
      }
    }

    fragment.finishProcessing(tag, task)
  }
}
