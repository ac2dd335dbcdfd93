/*
 * Opens a delete dialog whose entries depend on where the viewed image came from; the same list of
 * labels is given to HistoryRemoveDialogListener, so its order matches the item positions in the
 * dialog.
 */
package app.imageviewer

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity.ViewerState.ImageRequest

/**
 * 点击菜单
 */
internal class MenuClickListener(private val fragment: ImageViewerFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val names = mutableListOf<String>()
        // Any other source leaves the list empty, so the dialog shows only its title.
        when (fragment.model.source) {
            ImageRequest.ImageSource.LOCAL_HISTORY -> {
                names.add(fragment.getString(R.string.delete_link))
            }
            ImageRequest.ImageSource.LOCAL_URI -> {
                names.add(fragment.getString(R.string.delete_history))
            }
            // Here both entries appear, history first, then link.
            ImageRequest.ImageSource.URL_HISTORY -> {
                names.add(fragment.getString(R.string.delete_history))
                names.add(fragment.getString(R.string.delete_link))
            }
            else -> {
            }
        }
        AlertDialog.Builder(fragment.requireActivity())
            .apply {
                setTitle(R.string.delete)
                setItems(names.toTypedArray(), HistoryRemoveDialogListener(names, fragment))
            }
            .show()
    }
}
