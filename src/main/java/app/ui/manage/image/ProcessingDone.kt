package app.ui.manage.image

import app.activity.tasks.BaseActivity
import kotlinx.coroutines.CoroutineScope

/** [BaseActivity.processingDone] with its default delay. */
suspend fun BaseActivity.processingDoneDefault(tag: String, block: suspend CoroutineScope.() -> Unit) =
    BaseActivity.processingDoneDefault(this, tag, block)
