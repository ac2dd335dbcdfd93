/*
 * Queues every URL as a system download into the public Pictures folder, under a subfolder named
 * after the app, and then signals the activity that processing is done. The loop only enqueues
 * requests, so the run finishes without waiting for any file to arrive.
 */
package app.activity.tasks

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import app.download.DownloadManagerHolder
import app.ui.support.AppHolder
import com.garlenia.tuchuang.R

internal class DownloadImagesCoroutine(
    private val urls: Array<String>,
    private val activity: ImageFunctionActivity,
) {
    suspend fun run(processTag: String) {
        for (url in urls) {
            // The file name comes from the URL and its extension, so a URL ending in "cat.png"
            // saves as "cat.png".
            val filename = URLUtil.guessFileName(
                url,
                null,
                MimeTypeMap.getFileExtensionFromUrl(url),
            )

            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle(filename)
                .setDescription(AppHolder.getApp().getString(R.string.app_name))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_PICTURES,
                    AppHolder.getApp().getString(R.string.app_name) + "/" + filename,
                )

            DownloadManagerHolder.downloadManager.enqueue(request)
        }

        // Runs once, after all URLs are queued, so the snackbar means the downloads have started,
        // not that they have finished.
        activity.processingDone(processTag) {
            activity.run {
                getString(R.string.download_started)
                    .makeIndefiniteSnackbar()?.show()
            }
        }
    }
}
