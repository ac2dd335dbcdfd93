/*
 * Wraps a typed payload with a success flag and status, defaulting to null, false and zero when
 * fields are missing.
 */
package com.garlenia.tuchuang.architecture.model.api

import app.api.FieldAnnotation

data class ImgurResult<out T>(
    @field:FieldAnnotation
    val data: T? = null,
    val success: Boolean = false,
    val status: Long = 0
)
