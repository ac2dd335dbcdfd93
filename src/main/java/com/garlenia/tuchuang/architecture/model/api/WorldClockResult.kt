/*
 * Holds one nullable date-time string, which stays null when the response lacks it.
 */
package com.garlenia.tuchuang.architecture.model.api

data class WorldClockResult(
    val currentDateTime: String? = null,
)
