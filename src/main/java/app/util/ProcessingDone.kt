package app.util

import app.activity.tasks.BaseActivity
import kotlinx.coroutines.CoroutineScope

/** [BaseActivity.processingDone] with its default delay, under the name the album tasks import. */
suspend fun BaseActivity.processingDone(tag: String, block: (suspend CoroutineScope.() -> Unit)? = null) =
    processingDone(tag, 200L, block)
