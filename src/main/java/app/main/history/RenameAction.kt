/*
 * Renames each given history record to newName in turn, with progress shown and undo offered for
 * multi-item batches. It then passes the mission to finishProcessing.
 */
package app.main.history

import app.history.History
import app.upload.UploadMission
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.main.MainActivity

internal class RenameAction(
  private val fragment: HistoryFragment,
  private val items: Array<History>,
  private val newName: String
) {
  suspend operator fun invoke(tag: String) {
    val task = UploadMission(fragment.getString(R.string.rename))
    task.succeed(fragment.getString(R.string.renamed))
    if (items.size > 1) {
      (fragment.requireActivity() as MainActivity).showUndo { task.cancel() }
    }
    fragment.isBusy = false
    for (i in items.indices) {
      if (task.isCanceled) {
        break
      }
      fragment.imageActivity().setProcessingProgress(items.size, i + 1, null, true)
      // The new History copies every field of the item except the name, which becomes newName.
      val history =
        History(
          items[i].historyId,
          newName,
          items[i].dateTime,
          items[i].link,
          items[i].deleteHash,
          items[i].category,
          items[i].owner,
          items[i].albumId
        )
      // Zero updated rows marks the mission failed and stops the loop; items already renamed keep
      // the new name.
      if (fragment.appComponent().database().historyDao().updateHistories(history) == 0) {
        task.fail("Database error.")
        break
      }
    }
    fragment.finishProcessing(tag, task)
  }
}
