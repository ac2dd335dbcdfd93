package com.garlenia.tuchuang.architecture.activity.manage.image

import androidx.recyclerview.widget.RecyclerView
import app.activity.tasks.ImageFunctionActivity
import app.ui.Holder
import app.util.smoothScrollTo
import com.bumptech.glide.request.FutureTarget
import com.garlenia.tuchuang.R
import java.io.File

/** Scrolls the list to [position], smoothly or at once. */
fun ManageImageActivity.scrollTo(position: Int, smooth: Boolean) {
    val manager = findViewById<RecyclerView>(R.id.recycler_view).layoutManager ?: return
    if (smooth) manager.smoothScrollTo(this, position) else manager.scrollToPosition(position)
}

/** Downloads the pictures, then hands the files to [onDone] (which shares them). */
fun ImageFunctionActivity.shareImagesThenDoSomething(
    urls: List<String>, tag: String, holder: Holder<FutureTarget<File>>, onDone: (List<File>) -> Any?
) = downloadImagesThenDoSomething(urls, tag, holder) { onDone(it) }
