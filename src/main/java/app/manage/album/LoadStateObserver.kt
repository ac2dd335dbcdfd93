/*
 * Shows the paging adapter's refresh state on screen: the swipe-refresh spinner runs while
 * loading, and the floating action button is hidden on error and shown again once loading ends. An
 * error also opens a message dialog that gets a FinishOnDismissListener. collectLatest drops work
 * for an old state when a newer one arrives.
 */
package app.manage.album

import androidx.paging.LoadState
import c.g.a.c.w.AppHelpers
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun ManageActivity.loadStateObserver() {
    // Observe the paging adapter's load states
    pagingAdapter.loadStateFlow.collectLatest {
        // Only the refresh state is read, so loading further pages by append or prepend never
        // moves the spinner or the button.
        when (val loadState: LoadState = it.refresh) {
            is LoadState.NotLoading -> {
                binding.listContent.swipeRefresh.isRefreshing = false
                binding.fab.show()
            }
            is LoadState.Loading -> binding.listContent.swipeRefresh.isRefreshing = true
            is LoadState.Error -> {
                binding.fab.hide()
                // The error message can be null, because Throwable.message is nullable.
                AppHelpers.showMessageDialog(this, getString(R.string.imgur), loadState.error.message)
                    .setOnDismissListener(FinishOnDismissListener(this))
            }
        }
    }
}
