package app.main.history

import app.history.History
import app.upload.UploadMission
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.main.MainActivity

internal class RenameAction(
  private val fragment: HistoryFragment,
  private val albums: Array<History>,
  private val newName: String
) {
  suspend operator fun invoke(tag: String) {
    val upload = UploadMission(fragment.getString(R.string.rename))
    upload.succeed(fragment.getString(R.string.renamed))
    if (albums.size > 1) {
      (fragment.requireActivity() as MainActivity).showUndo { upload.cancel() }
    }
    fragment.isBusy = false
    for (i in albums.indices) {
      // Cancellation is checked before each item, so an item in progress always finishes.
      if (upload.isCanceled) {
        break
      }
      fragment.imageActivity().setProcessingProgress(albums.size, i + 1, null, true)
      // This copy matches the entry except for `newName`. Id, link, hash, category, owner and
      // album are carried over.
      val history =
        History(
          albums[i].historyId,
          newName,
          albums[i].dateTime,
          albums[i].link,
          albums[i].deleteHash,
          albums[i].category,
          albums[i].owner,
          albums[i].albumId
        )
      if (fragment.appComponent().database().historyDao().updateHistories(history) == 0) {
        upload.fail("Database error.")
        break
      }
    }
    fragment.finishProcessing(tag, upload)
  }
}
