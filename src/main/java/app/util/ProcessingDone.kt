package app.util

import app.activity.tasks.BaseActivity
import kotlinx.coroutines.CoroutineScope
import app.activity.tasks.processingDone as done

/** [BaseActivity.processingDone] with its default delay, under the name some callers import from here. */
suspend fun BaseActivity.processingDone(tag: String, block: (suspend CoroutineScope.() -> Unit)? = null) = done(tag, block)
