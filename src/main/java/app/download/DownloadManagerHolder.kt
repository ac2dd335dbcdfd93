package app.download

import android.app.DownloadManager

/**
 * Keeps one DownloadManager, built by the factory on first use.
 */
internal object DownloadManagerHolder {
    val downloadManager: DownloadManager by lazy(DownloadManagerFactory)
}
