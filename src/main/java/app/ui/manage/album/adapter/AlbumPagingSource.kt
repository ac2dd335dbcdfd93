/*
 * Loads the current account's albums page by page for Paging. A non-empty ApiResult is thrown as
 * an exception, which load turns into LoadResult.Error. Keys are page numbers that start at 0 and
 * only move forward. The first page also gets a made-up "all" entry at its head, which carries the
 * account's total image count from a second backend call.
 */
package app.ui.manage.album.adapter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.SingleRepository
import app.download.SpHelper as AppSettings
import app.ui.support.AppHolder
import app.upload.ApiResult
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.model.api.AlbumData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlbumPagingSource(
    private val backend: SingleRepository,
) : PagingSource<Int, AlbumData>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AlbumData> {
        return try {
            // A null key, as on the first load or after a refresh, means page 0.
            val page = params.key ?: 0
            val list = withContext(Dispatchers.IO) {
                val result = ApiResult()
                val list = backend.getUserAlbums(AppSettings.accountUsername, page, result)
                if (!result.isEmpty()) {
                    throw RuntimeException(result.message)
                }
                return@withContext list
            }
            val data = initHeaderItemIfNeed(page, list)
            LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = if (list.size < 50) null else page.inc()
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    private suspend fun initHeaderItemIfNeed(
        page: Int,
        list: List<AlbumData>
    ): List<AlbumData> {
        if (page != 0) return list
        // If the count call fails, the exception reaches load's catch, so page 0 fails as a whole.
        val imageCount = withContext(Dispatchers.IO) {
            val result = ApiResult()
            val imageCount = backend.getImageCount(AppSettings.accountUsername, result)
            if (!result.isEmpty()) {
                throw RuntimeException(result.message)
            }
            return@withContext imageCount
        }
        val data = mutableListOf<AlbumData>()
        val allItem = AlbumData(
            null,
            AppHolder.getApp().getString(R.string.all),
            0L,
            null,
            null,
            null,
            null,
            imageCount,
            null,
            null,
            true
        )
        data.add(allItem)
        data.addAll(list)
        return data
    }

    /**
     * Returning null makes every refresh start again from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, AlbumData>): Int? = null
}
