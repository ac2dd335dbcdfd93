package app.activity.tasks

import kotlinx.coroutines.CoroutineScope

/**
 * [BaseActivity.processingDone] with its default delay, under the top-level name some callers
 * import: dismisses the task's processing dialog, then runs [block] on the main thread.
 */
suspend fun BaseActivity.processingDone(tag: String, block: (suspend CoroutineScope.() -> Unit)? = null) =
    processingDone(tag, 200L, block)

/** [processingDone] under the name the backup, restore, category, link-delete and URL-import flows call. */
suspend fun BaseActivity.processingDoneDefault(tag: String, block: (suspend CoroutineScope.() -> Unit)? = null) =
    processingDone(tag, 200L, block)
