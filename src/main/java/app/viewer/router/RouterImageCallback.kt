/*
 * Turns the outcome of ImageUrlResolver for an incoming URI into navigation from RouterActivity:
 * direct and local images open the image viewer, albums and galleries open the album viewer, and
 * errors are shown on the activity. An image id needs a repository lookup first, done in the
 * activity's lifecycle scope.
 */
package app.viewer.router

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.api.SingleRepository
import app.imageurl.ImageUrlResolver
import app.upload.ApiResult
import com.garlenia.tuchuang.architecture.activity.viewer.RouterActivity
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity.ViewerState.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RouterImageCallback(
        private val routerActivity: RouterActivity,
        uri: Uri
) : ImageUrlResolver(uri) {

    override fun onError(error: String, url: String) {
        routerActivity.showError(error, url)
    }

    override fun onDirectUrl(url: String) {
        RouterActivity.startImageViewer(
                routerActivity, ImageRequest.ImageSource.OUTSIDE_URL, url)
    }

    override fun onLocalUri(uri: Uri) {
        RouterActivity.startImageViewer(
                routerActivity, ImageRequest.ImageSource.LOCAL_URI, uri.toString())
    }

    override fun onAlbum(url: String) {
        RouterActivity.startAlbumViewer(routerActivity, url)
    }

    /**
     * Galleries share the album viewer path with onAlbum.
     */
    override fun onGallery(url: String) {
        RouterActivity.startAlbumViewer(routerActivity, url)
    }

    override fun onImageId(url: String) {
        routerActivity.lifecycleScope.launch {
            val result = ApiResult()
            // The lookup runs on the IO dispatcher; result carries the error message used when it
            // returns null.
            val imageData = withContext(Dispatchers.IO) {
                SingleRepository.instance.value.getImage(url.asId(), result)
            }
            if (imageData != null) {
                // A missing link is passed to the viewer as an empty string.
                RouterActivity.startImageViewer(
                        routerActivity,
                        ImageRequest.ImageSource.OUTSIDE_URL,
                        imageData.link ?: ""
                )
            } else {
                routerActivity.showError(result.message, "")
            }
        }
    }
}
