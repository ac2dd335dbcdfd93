/*
 * Finishes an upload by marking the pending files done and copying the result to the clipboard. It
 * then clears progress, reports the result to the listener and ends the service.
 */
package app.service.upload

import app.download.LinkUtils
import app.upload.ApiResult
import com.garlenia.tuchuang.service.UploadService

internal class UploadCompleteCoroutine(
    private val service: UploadService,
) {
    suspend fun run() {
        LinkUtils.copyToClipboard(
            LinkUtils.markAllEntitiesAsDone(*service.pendingFiles.toTypedArray(), markDone = true)
        )
        service.updateProgress(null)
        val result = ApiResult()
        // When no listener is set, the safe call skips reporting.
        service.listener?.onResult(result)
        service.finish()
    }
}
