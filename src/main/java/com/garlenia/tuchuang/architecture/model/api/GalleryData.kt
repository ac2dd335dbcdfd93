/*
 * Pairs a link with an optional image list, both defaulting null.
 */
package com.garlenia.tuchuang.architecture.model.api

data class GalleryData(
    val link: String? = null,
    val images: List<ImageData>? = null
)
