package app.account.importer

import app.download.SpHelper
import app.main.handlers.failedDialogComplex
import app.upload.ApiResult
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.model.api.ImageData
import kotlinx.coroutines.CoroutineScope

internal class ImportImagesCoroutine(private val importer: ImportDialogBuilder, private val error: ApiResult) : suspend (CoroutineScope, String) -> Unit {
    // Launched from Java (ImportAllConfirmListener) as a suspend lambda taking the task tag.
    override suspend fun invoke(scope: CoroutineScope, taskTag: String) = invoke(taskTag)

    suspend operator fun invoke(taskTag: String) {
        val repository = importer.mainActivity.viewModel.repository
        val username = SpHelper.username
        val imageList = ArrayList<ImageData>()
        val imageCount = repository.getImageCount(username, error).toInt()
        // images are fetched in pages of 50
        val pages: Int = imageCount / 50 + if (imageCount % 50 > 0) 1 else 0
        // Example: 120 images gives 2 full pages plus 1 partial, so 3 pages with indices 0 to 2.
        // With 0 images no page is requested.
        for (i in 0 until pages) {
            repository.getUserImages(username, i, error).forEach { image ->
                imageList.add(image)
            }
        }
        // Every imported image is tagged with the current username.
        imageList.forEach { image -> image.account_url = SpHelper.username }
        importer.mainActivity.processingDone(taskTag) { AddImagesCoroutine(error, importer, imageList).invoke() }
    }

    internal class AddImagesCoroutine(private val error: ApiResult, private val importer: ImportDialogBuilder, private val images: List<ImageData>) {
        suspend operator fun invoke() {
            // One ApiResult is shared by the count and all page requests. If any of them
            // recorded an error, nothing is added, including pages that loaded.
            if (!error.isEmpty())
                failedDialogComplex(importer.mainActivity, importer.mainActivity.getString(R.string.import_from_account), error)
            else importer.mainActivity.uploadController.addToHistory(images)
        }
    }
}
