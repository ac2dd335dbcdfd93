package app.core.main.base

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.activity.tasks.SelectionTracker
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/** The selection tracker's listener under the names the image list screen uses. */
class SelectionHelper private constructor() {
    interface SelectionListener : SelectionTracker.Listener {
        fun onSelectedCountChanged(count: Int)

        override fun onCountChanged(count: Int) = onSelectedCountChanged(count)
    }
}

/** Lays the content out clear of the status and navigation bars. */
fun Activity.fitSystemBar() = WindowCompat.setDecorFitsSystemWindows(window, true)

/** Launches [block] in the lifecycle scope; a failure is logged instead of ending the app. */
fun LifecycleOwner.launchSafely(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e)
    }
}
