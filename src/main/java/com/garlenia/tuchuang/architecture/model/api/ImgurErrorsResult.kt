package com.garlenia.tuchuang.architecture.model.api

/* Example:
{
  "errors": [
    {
      "id": "validation_error",
      "code": "invalid_request",
      "status": "400",
      "detail": "Invalid image parameters."
    }
  ]
}
*/
data class ImgurErrorsResult(
    val errors: List<Error>? = null
) : ImgurError {
    /**
     * code and status are strings here, such as "400", unlike the numeric status elsewhere.
     */
    data class Error (
        val id: String? = null,
        val code: String? = null,
        val status: String? = null,
        val detail: String? = null
    )
}
