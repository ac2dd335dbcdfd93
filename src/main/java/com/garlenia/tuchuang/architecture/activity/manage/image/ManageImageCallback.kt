package com.garlenia.tuchuang.architecture.activity.manage.image

import androidx.recyclerview.widget.RecyclerView
import app.activity.tasks.ImageFunctionActivity
import app.ui.Holder
import app.ui.manage.image.ImageAdapterContract
import app.util.smoothScrollTo
import com.bumptech.glide.request.FutureTarget
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.model.api.ImageData
import java.io.File

/**
 * The list's row callbacks under the names the image list screen implements: the menu button, a
 * row tap (copy, or select), a long press, a thumbnail tap (the viewer) and list changes.
 */
interface ManageImageCallback : ImageAdapterContract.ItemActionCallback {
    fun onMenuClick(position: Int)

    fun onLinkClick(position: Int)

    fun onImageClick(position: Int)

    fun onImageLongClick(position: Int): Boolean

    fun onCurrentListChanged(previousList: List<ImageData>, currentList: List<ImageData>)

    override fun onItemAction(position: Int) = onMenuClick(position)

    override fun onItemClick(position: Int) = onLinkClick(position)

    override fun onItemSelect(position: Int) = onImageClick(position)

    override fun onItemLongClick(position: Int) = onImageLongClick(position)

    override fun onListChanged(previousList: List<ImageData>, currentList: List<ImageData>) =
        onCurrentListChanged(previousList, currentList)
}

/** Scrolls the list to [position], smoothly or at once. */
fun ManageImageActivity.scrollTo(position: Int, smooth: Boolean) {
    val manager = findViewById<RecyclerView>(R.id.recycler_view).layoutManager ?: return
    if (smooth) manager.smoothScrollTo(this, position) else manager.scrollToPosition(position)
}

/** Downloads the pictures, then hands the files to [onDone] (which shares them). */
fun ImageFunctionActivity.shareImagesThenDoSomething(
    urls: List<String>, tag: String, holder: Holder<FutureTarget<File>>, onDone: (List<File>) -> Any?
) = downloadImagesThenDoSomething(urls, tag, holder) { onDone(it) }
