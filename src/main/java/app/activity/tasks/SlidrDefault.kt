package app.activity.tasks

/** Slide-to-close from the left edge, the default set-up. */
fun BaseActivity.initSlidrDefault() = setSlidrPosition()
