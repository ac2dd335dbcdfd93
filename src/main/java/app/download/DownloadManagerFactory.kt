/*
 * Supplies the system DownloadManager from the application context, so it can serve as a lazy
 * initializer.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import app.ui.support.AppHolder

internal object DownloadManagerFactory : () -> DownloadManager {
    override fun invoke(): DownloadManager {
        return AppHolder.getApp().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }
}
