package app.main.history

import app.category2.Category
import app.history.History
import app.upload.UploadMission
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.main.MainActivity

internal class ChangeCategoryAction(
  private val fragment: HistoryFragment,
  private val albums: Array<History>,
  private val summaries: List<Category>,
  private val position: Int
) {
  suspend operator fun invoke(tag: String) {
    val upload =
      UploadMission(fragment.getString(R.string.category))
    // Success is set before the loop; a zero-row update below overwrites it with a failure.
    upload.succeed(fragment.getString(R.string.completed))
    // Undo is offered only for batches of two or more items.
    if (albums.size > 1) {
      (fragment.requireActivity() as MainActivity).showUndo { upload.cancel() }
    }
    fragment.isBusy = false
    for (i in albums.indices) {
      // Cancellation is checked before each item, so the item in progress always finishes.
      if (upload.isCanceled) {
        break
      }
      fragment
        .imageActivity()
        .setProcessingProgress(albums.size, i + 1, null, true)
      if (fragment.appComponent().database().historyDao()
          .updateCategoryById(albums[i].historyId, summaries[position].categoryId) == 0) {
        upload.fail("Database error.")
        break
      }
    }

    fragment.finishProcessing(tag, upload)
  }
}
