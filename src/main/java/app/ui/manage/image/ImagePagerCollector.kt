/*
 * Collects a paged image list into the adapter until the calling coroutine is cancelled. Pages of
 * 20 come from a new imagePagingSource made for each invalidation, cached in the view model's
 * scope.
 */
package app.ui.manage.image

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.gallery.list.ImageListAdapter
import com.garlenia.tuchuang.architecture.activity.manage.image.ManageImageActivity
import kotlinx.coroutines.flow.collectLatest

class ImagePagerCollector(
    private val activity: ManageImageActivity,
    private val adapter: ImageListAdapter,
) {
    suspend operator fun invoke() {
        val viewModel = activity.viewModel
        val pager = Pager(
            config = PagingConfig(
                pageSize = 20
            ),
            pagingSourceFactory = {
                imagePagingSource(viewModel)
            }
        )
        pager.flow
            .cachedIn(viewModel.viewModelScope)
            .collectLatest {
                adapter.submitData(it)
            }
    }
}
