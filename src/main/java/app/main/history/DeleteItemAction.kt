package app.main.history

import app.history.History

internal class DeleteItemAction(private val fragment: HistoryFragment, private val items: List<History>) {
  suspend operator fun invoke(tag: String) {
    fragment.appComponent().database().historyDao().insertHistories(*items.toTypedArray())
    // The processing task starts only after the DAO call returns.
    fragment.runProcessingTask(tag)
  }
}
