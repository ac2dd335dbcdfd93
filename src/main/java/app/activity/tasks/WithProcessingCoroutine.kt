package app.activity.tasks

import app.ui.support.ValidationException
import c.g.a.c.w.delayPredicate
import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal class WithProcessingCoroutine(
    private val activity: BaseActivity,
    private val message: String,
    private val block: suspend CoroutineScope.(String) -> Unit,
) {
    suspend fun run(scope: CoroutineScope) {
        // The tag is made before the dialog is shown so the catch can dismiss that same dialog.
        val tag = activity.processingTag()
        try {
            val dialog = withContext(Dispatchers.Main) { activity.createProcessing(message, tag) }
            // Wait until the processing dialog is actually on screen.
            if (!delayPredicate { dialog.dialog?.isShowing == true }) {
                // Thrown inside the try, so the catch below still dismisses the dialog.
                throw ValidationException("The processing dialog is not shown.")
            }

            block(scope, tag)
        } catch (e: Exception) {
            // Cancellation is ordinary control flow, so only other failures are logged.
            if (e !is CancellationException) { Timber.e(e) }
            // Dismiss the dialog on the main thread, even when cancelled.
            withContext(NonCancellable + Dispatchers.Main) {
                activity.dismissProcessing(tag)
            }
        }
    }
}
