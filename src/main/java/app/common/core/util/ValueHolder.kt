package app.common.core.util

/** A mutable box shared between callers: the app's [app.ui.Holder]. */
typealias ValueHolder<T> = app.ui.Holder<T>
