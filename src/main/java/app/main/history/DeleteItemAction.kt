package app.main.history

import app.history.History
import kotlinx.coroutines.CoroutineScope

internal class DeleteItemAction(private val fragment: HistoryFragment, private val items: List<History>) : suspend (CoroutineScope, String) -> Unit {
  /** Java builds it as it builds a suspend lambda, with a completion that is not used. */
  constructor(
    fragment: HistoryFragment,
    items: List<History>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?
  ) : this(fragment, items)

  override suspend fun invoke(scope: CoroutineScope, tag: String) = invoke(tag)

  suspend operator fun invoke(tag: String) {
    fragment.appComponent().database().historyDao().insertHistories(*items.toTypedArray())
    // The processing task starts only after the DAO call returns.
    fragment.runProcessingTask(tag)
  }
}
