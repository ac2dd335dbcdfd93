package app.viewer.router

/** The image id in a link cut after its id: the last path segment without an extension. */
internal fun String.asId(): String = c.g.a.c.w.AppHelpers.imageId(this)
