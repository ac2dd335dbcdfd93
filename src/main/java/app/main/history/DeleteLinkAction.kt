package app.main.history

import app.history.History
import app.upload.ApiResult
import app.upload.UploadMission
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.main.MainActivity

internal class DeleteLinkAction(
  private val fragment: HistoryFragment,
  private val albums: Array<History>
) {
  suspend operator fun invoke(tag: String) {
    val upload =
      UploadMission(fragment.getString(R.string.delete_link))
    upload.succeed(fragment.getString(R.string.delete_success))
    if (albums.size > 1) {
      (fragment.requireActivity() as MainActivity).showUndo { upload.cancel() }
    }
    // A cancel from undo takes effect at the next item, not partway through one.
    fragment.isBusy = false
    for (i in albums.indices) {
      if (upload.isCanceled) {
        break
      }
      fragment.imageActivity().setProcessingProgress(albums.size, i + 1, true, true)
      fragment.imageActivity().processingDetail = albums[i].fileName
      // Entries without a delete hash have only their database row removed, with no remote call.
      if (albums[i].deleteHash.isEmpty()) {
        if (fragment.appComponent().database()
            .historyDao()
            .deleteHistories(albums[i]) == 0) {
          upload.fail("Database error.")
          break
        }
      } else {
        val result = ApiResult()
        // The remote image is deleted before its row. If that fails, the row stays and the
        // ApiResult becomes the mission's result.
        if (!fragment
            .appComponent()
            .database()
            .deleteImage(albums[i].deleteHash, result)) {
          upload.status = UploadMission.Status.FAILED
          upload.result = result
          break
        }
        if (fragment
            .appComponent()
            .database()
            .historyDao()
            .deleteHistories(albums[i]) == 0) {
          upload.fail("Database error.")
          break
        }
      }
    }

    fragment.finishProcessing(tag, upload)
  }
}
