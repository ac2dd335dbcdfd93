package com.garlenia.tuchuang.architecture.model.api

/* Example:
{
  "data": {
    "error": {
      "code": -31,
      "message": null,
      "type": "ImgurAuth",
      "exception": {}
    },
    "request": "/3/account/{username}",
    "method": "GET"
  },
  "success": false,
  "status": 403
}
*/
data class ImgurErrorDetailResult(
    val data: ErrorDetailData? = null,
    val success: Boolean = false,
    val status: Long = 0
) : ImgurError {
    /**
     * Here error is an object with a numeric code, unlike the plain string in ImgurErrorResult.
     */
    data class ErrorDetailData(
        val error: ErrorDetail? = null,
        val request: String? = null,
        val method: String? = null
    ) {
        /**
         * exception is typed Any? since the example shows it as an empty object.
         */
        data class ErrorDetail(
            val code: Long = 0,
            val message: String? = null,
            val type: String? = null,
            val exception: Any? = null
        )
    }
}
