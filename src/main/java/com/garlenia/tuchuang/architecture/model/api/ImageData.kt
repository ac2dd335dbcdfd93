/*
 * Describes one image and makes it selectable through SelectionTracker.Selectable, keeping the
 * flag private behind the interface's getter and setter. The body properties category, selected
 * and albumId sit outside the constructor, so equals, hashCode and copy ignore them, and a copy
 * starts unselected with category 1.
 */
package com.garlenia.tuchuang.architecture.model.api

import app.activity.tasks.SelectionTracker

/**
 * 图片信息
 */
data class ImageData(
    val id: String? = null,
    val datetime: Long = 0,
    var account_url: String? = null,
    val account_id: Long? = null,
    val deletehash: String? = null,
    var link: String? = null,
) : SelectionTracker.Selectable {
    /**
     * 图片分类，默认为 1
     */
    var category: Int = 1
    private var selected: Boolean = false//选择状态，Selectable
    override fun getSelected() = selected
    override fun setSelected(selected: Boolean) { this.selected = selected }
    /**
     * No constructor sets this, so it stays null until assigned.
     */
    var albumId:String? = null

    /** The default-argument constructor in the shape Java callers write it: the set [mask] bits take defaults. */
    constructor(id: String?, datetime: Long, account_url: String?, account_id: Long?, deletehash: String?, link: String?, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) null else id, if (mask and 2 != 0) 0 else datetime, if (mask and 4 != 0) null else account_url,
        if (mask and 8 != 0) null else account_id, if (mask and 16 != 0) null else deletehash, if (mask and 32 != 0) null else link
    )
}
