/*
 * Fetches an album's image links, dropping images that have no link. Inside runProcessingTask it
 * then downloads them all, or shows an error dialog if the fetch reported an error.
 */
package app.main.history

import app.history.History
import app.upload.ApiResult
import com.garlenia.tuchuang.R

internal class DownloadAlbumAction(private val fragment: HistoryFragment, private val album: History) {
  suspend operator fun invoke(tag: String) {
    val result = ApiResult()
    val links = fragment.appComponent().database().fetchAlbumImages(album.albumId, result)
        .mapNotNull { it.link }.toTypedArray()

    fragment.runProcessingTask(tag) {
      // An empty result means the fetch reported no error.
      if (result.isEmpty()) {
        fragment.imageActivity().downloadLinks(*links)
      } else {
        c.g.a.c.w.AppHelpers.showErrorDialog(fragment.imageActivity(), fragment.getString(R.string.download), result)
      }
    }
  }
}
