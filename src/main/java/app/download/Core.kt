package app.download

import app.util.ClickGuard
import timber.log.Timber

/** The shared double-tap guard, under the name the manage screen uses. */
object Core {
    /** True when the last guarded tap was less than 500 ms ago. */
    @JvmStatic
    fun isRapidFire(): Boolean = ClickGuard.isFastClick()
}

/** A debug log line. */
fun logd(message: String) = Timber.d(message)
