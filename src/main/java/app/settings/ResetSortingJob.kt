/*
 * Does no sorting work itself: it only reports the tagged task as done to the settings activity,
 * which then shows the completion snackbar.
 */
package app.settings

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ResetSortingJob(private val activity: SettingsActivity, private val tag: String, unused: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    suspend operator fun invoke() {
        activity.processingDone(tag) { activity.showCompletedSnackbar() }
    }

    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
