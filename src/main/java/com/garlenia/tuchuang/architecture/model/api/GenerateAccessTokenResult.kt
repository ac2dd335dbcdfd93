/*
 * Holds access-token grant fields: strings default null, numbers zero, and scope accepts any type.
 */
package com.garlenia.tuchuang.architecture.model.api

data class GenerateAccessTokenResult(
    val access_token: String? = null,
    val expires_in: Long = 0,
    val token_type: String? = null,
    val scope: Any? = null,
    val refresh_token: String? = null,
    val account_id: Long = 0,
    val account_username: String? = null
)
