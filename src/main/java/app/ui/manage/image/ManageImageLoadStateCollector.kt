/*
 * Watches the image adapter's load states and mirrors the refresh state onto the activity's
 * swipe-refresh spinner and error dialog.
 */
package app.ui.manage.image

import androidx.paging.LoadState
import app.gallery.list.ImageListAdapter
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Follows the paged list's refresh state: the spinner while loading, the error dialog on failure.
 */
class ManageImageLoadStateCollector(private val adapter: ImageListAdapter, private val activity: ManageImageActivity) {
    suspend operator fun invoke() {
        // collectLatest drops handling of an older state when a newer one arrives, so only the
        // latest state drives the UI.
        adapter.loadStateFlow.collectLatest {
            // Only refresh is checked, so failures loading later pages show no dialog. The Error
            // branch does not turn the spinner off.
            when (it.refresh) {
                is LoadState.Loading -> {
                    //状态显示-加载中
                    activity.binding.listContent.swipeRefresh.isRefreshing = true
                }
                is LoadState.NotLoading -> {
                    //状态显示-未加载
                    activity.binding.listContent.swipeRefresh.isRefreshing = false
                }
                is LoadState.Error -> {
                    //状态显示-加载失败
                    activity.showErrorDialog(activity.getString(R.string.load_failed))
                }
            }
        }
    }
}
