package com.garlenia.tuchuang.base

import androidx.fragment.app.Fragment
import app.activity.tasks.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** A fragment of a [BaseActivity], running its tasks under the activity's processing dialog. */
abstract class BaseFragment<A : BaseActivity> : Fragment() {
    @Suppress("UNCHECKED_CAST")
    val hostActivity: A
        get() = requireActivity() as A

    /** The host activity under the name the viewer's listeners use. */
    val parentActivity: A
        get() = hostActivity

    /** The log tag: the fragment's simple class name. */
    @JvmField
    val logTag: String = javaClass.simpleName

    @Suppress("PropertyName")
    val LOG_TAG: String
        get() = logTag

    /** Glide's request manager for this fragment. */
    fun glideWith(): app.glide.progress.AppRequestManager = com.garlenia.tuchuang.glide.GlideApp.with(this)

    /** Runs [block] on the IO dispatcher behind a processing dialog identified by the tag it receives. */
    fun launchTask(block: suspend CoroutineScope.(tag: String) -> Unit): Job =
        hostActivity.launchIOWithProcessing(block = block)

    /** Dismisses the task's processing dialog, then runs [block] on the main thread. */
    suspend fun completeTask(tag: String, block: (suspend CoroutineScope.() -> Unit)? = null) =
        hostActivity.processingDone(tag, block = block)

    companion object {
        /** [launchTask] in the Java form of its defaults, as the history's Java listeners call it. */
        @JvmStatic
        fun launchTask(
            fragment: BaseFragment<*>, status: String?,
            block: suspend CoroutineScope.(tag: String) -> Unit, mask: Int, marker: Any?
        ) = fragment.launchTask(block)
    }
}
