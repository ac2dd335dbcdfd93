/*
 * Collects album pages from AlbumPagingSourceFactory, 20 per page, into pagingAdapter for as long
 * as the caller keeps this suspended.
 */
package app.manage.album

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.garlenia.tuchuang.architecture.activity.manage.album.ManageActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun ManageActivity.pagingLoader() {
    // cachedIn keeps the loaded pages in viewModelScope, so a new collector reuses them and the
    // source is not reloaded.
    Pager(PagingConfig(pageSize = 20), pagingSourceFactory = AlbumPagingSourceFactory(viewModel)).flow
            .cachedIn(viewModel.viewModelScope)
            .collectLatest { pagingAdapter.submitData(it) }
}
