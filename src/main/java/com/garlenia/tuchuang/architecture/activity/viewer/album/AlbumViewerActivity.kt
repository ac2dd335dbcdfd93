package com.garlenia.tuchuang.architecture.activity.viewer.album

import android.view.View
import app.activity.tasks.BaseActivity

/**
 * The album viewer: the pictures of the album whose link comes in the extra "ALBUM_URL".
 */
class AlbumViewerActivity : BaseActivity() {
    override fun getSnackbarAnchorView(): View = window.decorView

    override fun getSnackbarContainer(): View = findViewById(android.R.id.content)
}
