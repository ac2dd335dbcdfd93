package app.common.core.network

/** The request body that reports bytes written to a progress listener: the app's [app.api.UploadRequestBody]. */
typealias ProgressRequestBody = app.api.UploadRequestBody
