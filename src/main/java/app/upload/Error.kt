package app.upload

/** The name some callers give [ApiResult]: the error slot a call fills when it fails. */
typealias Error = ApiResult
