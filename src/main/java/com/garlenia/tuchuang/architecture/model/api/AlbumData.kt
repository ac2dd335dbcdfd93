/*
 * Holds one album's fields, each with a null, zero or false default, so any may be omitted.
 */
package com.garlenia.tuchuang.architecture.model.api

/**
 * 相册数据
 */
data class AlbumData(
    val id: String? = null,
    val title: String? = null,
    val datetime: Long = 0L,
    val cover: String? = null,
    val account_url: String? = null,
    val privacy: String? = null,
    val link: String? = null,
    val images_count: Long = 0,
    val deletehash: String? = null,
    val images: List<ImageData>? = null,
    var isAllItem: Boolean = false//用于判断是不是相册列表的全部项目
){
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var coverUrl: String? = null
}
