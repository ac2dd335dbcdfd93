package com.garlenia.tuchuang.architecture.model.api

/* Example:
{
  "data": {
    "error": "Invalid access token",
    "request": "/3/account/{username}",
    "method": "GET"
  },
  "success": false,
  "status": 401
}
*/
data class ImgurErrorResult(
    val data: ErrorData? = null,
    val success: Boolean = false,
    val status: Long = 0
) : ImgurError {
    /**
     * error is a plain string here, so it cannot hold the object form of ImgurErrorDetailResult.
     */
    data class ErrorData(
        val error: String? = null,
        val request: String? = null,
        val method: String? = null
    )
}
