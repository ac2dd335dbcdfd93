package app.viewer.router

import app.api.SingleRepository
import app.upload.ApiResult

/** The image id in a link cut after its id: the last path segment without an extension. */
internal fun String.asId(): String = c.g.a.c.w.AppHelpers.imageId(this)

/** Looks the image up through the shared repository (the router calls it on the lazy holder). */
internal fun Lazy<SingleRepository>.getImage(id: String, error: ApiResult) = value.getImage(id, error)
