/*
 * Empties the camera folder, the temp folder and the QRCode files in the app cache, and Glide's
 * disk cache when asked. It then reports the tagged task as done to the settings activity, which
 * shows a completion snackbar.
 */
package app.settings

import app.ui.support.AppHolder
import app.ui.support.Strings
import c.g.a.c.w.AppHelpers
import com.bumptech.glide.Glide
import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class CleanUpTempFilesCoroutine(private val clearGlideCache: Boolean, private val activity: SettingsActivity, unused: Continuation<*>?) : suspend (CoroutineScope, String) -> Unit {
    suspend operator fun invoke(value: String) {
        AppHelpers.clearFolder(Strings.cameraDir.value)
        AppHelpers.clearFolder(AppHelpers.tempFolder())
        AppHelpers.clearFolder(AppHolder.app.cacheDir, "QRCode")
        if (clearGlideCache) {
            Glide.get(activity).clearDiskCache()
        }
        activity.processingDone(value) { activity.showCompletedSnackbar() }
    }

    /**
     * The function-type entry point ignores the scope and delegates to invoke(value), so both call
     * paths do the same work.
     */
    override suspend fun invoke(scope: CoroutineScope, value: String) = invoke(value)
}
