package com.garlenia.tuchuang.architecture.activity.viewer.image

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.activity.tasks.ImageFunctionActivity

/**
 * The image viewer: the pictures of a request list in a pager. The list travels through the shared
 * [ImageHolder], and the result (code [RESULT_IMAGE_VIEWER]) reports the last position and the rows
 * to delete.
 */
class ImageViewerActivity : ImageFunctionActivity() {

    /** The shared request list the viewer shows, set by the screen that opens it. */
    class ImageHolder {
        val stateLiveData = MutableLiveData<List<Image>>()
        var currentPosition = 0
        var viewerCount = 0

        fun set(images: List<Image>, position: Int) {
            stateLiveData.postValue(images)
            currentPosition = position
        }

        /** One picture to show: where it comes from, its URL, its place in the caller's list and what deleting it removes. */
        class Image(val source: Source, val url: String, val position: Int, val deleteMode: DeleteMode) {
            enum class Source { QUICKIMGUR, OUTSIDE_URL, LOCAL }
            enum class DeleteMode { NONE, ONLY_DATABASE, BOTH }
        }

        companion object {
            @JvmField
            val instance = ImageHolder()
        }
    }

    override fun getSnackbarAnchorView(): View = window.decorView

    override fun getSnackbarContainer(): View = findViewById(android.R.id.content)

    companion object {
        const val RESULT_IMAGE_VIEWER = 310
        const val CURRENT_IMAGE_POSITION = "CURRENT_IMAGE_POSITION"
        const val REMOVE_HISTORY_POSITION = "REMOVE_HISTORY_POSITION"
        const val REMOVE_HISTORY_LINK_POSITION = "REMOVE_HISTORY_LINK_POSITION"
    }
}
