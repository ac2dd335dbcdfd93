package app.core.main.click

import app.util.ClickGuard

/** The shared 500 ms double-tap guard. */
fun isFastClick(): Boolean = ClickGuard.isFastClick()
