/*
 * Moves each given history record into the category at position, one at a time with progress
 * shown. The mission starts as succeeded, flips to failed only if an update fails, and then goes
 * to finishProcessing.
 */
package app.main.history

import app.category2.Category
import app.history.History
import app.upload.UploadMission
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.main.MainActivity

internal class ChangeCategoryAction(
  private val fragment: HistoryFragment,
  private val items: Array<History>,
  private val categories: List<Category>,
  private val position: Int
) {
  suspend operator fun invoke(tag: String) {
    val task =
      UploadMission(fragment.getString(R.string.category))
    task.succeed(fragment.getString(R.string.completed))
    // Undo is offered only for batches of two or more; cancelling stops the loop before the next
    // record.
    if (items.size > 1) {
      (fragment.requireActivity() as MainActivity).showUndo { task.cancel() }
    }
    fragment.isBusy = false
    for (i in items.indices) {
      if (task.isCanceled) {
        break
      }
      fragment
        .imageActivity()
        .setProcessingProgress(items.size, i + 1, null, true)
      // Zero updated rows counts as a failure and ends the batch; records already moved keep their
      // new category.
      if (fragment.appComponent().database().historyDao()
          .updateCategoryById(items[i].historyId, categories[position].categoryId) == 0) {
        task.fail("Database error.")
        break
      }
    }

    fragment.finishProcessing(tag, task)
  }
}
