/*
 * Loads the account's images page by page for the Paging library, starting at page 0 and only
 * moving forward. Each load runs the repository call on the IO dispatcher. Any reported problem or
 * thrown exception becomes LoadResult.Error instead of crashing the list.
 */
package app.gallery.list

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.SingleRepository
import app.download.SpHelper as AppSettings
import app.ui.support.ValidationException
import app.upload.ApiResult
import com.garlenia.tuchuang.architecture.model.api.ImageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImagePagingSource(private val backend: SingleRepository) : PagingSource<Int, ImageData>() {
    /**
     * Returning null makes every refresh start again from page 0, not near the current scroll
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, ImageData>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ImageData> {
        return try {
            val pageNum = params.key ?: 0

            val apiResponse = withContext(Dispatchers.IO) {
                val result = ApiResult()
                val call = backend.getUserImages(AppSettings.accountUsername, pageNum, result)
                // A non-empty result after the call is thrown as ValidationException, so the catch
                // below turns it into an error page.
                if (result.isEmpty()) {
                    return@withContext call
                } else {
                    throw ValidationException(result.message)
                }
            }
            // a full page of 50 means another page may follow
            LoadResult.Page(
                data = apiResponse, prevKey = null, nextKey = if (apiResponse.size >= 50) pageNum + 1 else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }

    }
}
