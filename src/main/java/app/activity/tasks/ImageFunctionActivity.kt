/*
 * Abstract activity base that adds link and image actions: confirming and starting downloads,
 * copying or sharing links (capped at 250), showing a URL as a QR code, sharing a local image, and
 * downloading a list of images one by one through Glide. Slow work runs in launchIOWithProcessing
 * blocks, and the tag each block receives is passed back to processingDone to run the final UI
 * step. During the sequential download, the current FutureTarget sits in a caller-supplied Holder
 * so the processing cancel action can abort it, and a per-link progress listener is registered and
 * then always unregistered.
 */
package app.activity.tasks

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AlertDialog
import app.download.LinkUtils
import app.glide.progress.ProgressDispatcher
import app.upload.UploadMission
import app.util.detectExtension
import app.util.imageCacheDir
import app.util.setDialogDefaults
import app.util.setPositiveButton
import app.util.showToast
import app.util.toContentUri
import app.util.android.ui.ext.shareText
import app.ui.Holder
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.request.FutureTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.databinding.ImageViewQrCodeBinding
import com.garlenia.tuchuang.glide.GlideApp
import com.garlenia.tuchuang.glide.ProgressAppGlideModule
import net.glxn.qrgen.android.QRCode
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.CancellationException

@SuppressLint("Registered")
abstract class ImageFunctionActivity : BaseActivity() {

    /**
     * Glide's FutureTarget.get() blocks until the file is loaded, so the result is only read
     * inside a launchIOWithProcessing block.
     */
    private fun loadFileTarget(context: Context, url: String): FutureTarget<File> =
        GlideApp.with(context).asFile().load(url).submit()

    /**
     * Returns false for an empty list or a failed pre-Q storage permission check; otherwise it
     * returns true as soon as the confirmation dialog is shown, before anything is downloaded.
     */
    fun downloadLinks(vararg links: String): Boolean {
        if (links.isEmpty()) return false
        // From Android Q on, no storage permission is checked here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val permissions = checkStoragePermissions()
            if (!permissions) return false
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.download)
            .setMessage("${getString(R.string.download)}: ${links.size}\n${getString(R.string.double_confirm)}")
            .apply {
                setPositiveButton {
                    launchIOWithProcessing { tag ->
                        DownloadImagesCoroutine(arrayOf(*links), this@ImageFunctionActivity).run(tag)
                    }
                }
                setDialogDefaults()
            }
            .show()
        return true
    }


    fun copyLinks(vararg links: String) : Boolean{
        if (links.isEmpty()) return false
        // More than 250 links are refused with a snackbar rather than copied; shareLinks applies
        // the same cap.
        if (links.size > 250) {
            showMaxQuantityMessage(250)
            return false
        }
        LinkUtils.copyToClipboard(LinkUtils.joinLinks(links, true))
        // For example, three links give the first link's display form followed by " ...", and a
        // single link gives just its display form.
        val linkHint = "${LinkUtils.displayLink(links[0])}${if (links.size > 1) " ..." else ""}"
        // If no snackbar can be made, nothing is shown, but the links are already copied and true
        // is still returned.
        makeShortSnackbar("$linkHint\n${getString(R.string.link_copied)}")?.apply{
            setAction(R.string.share) {
                shareLinks(*links)
            }
            show()
        }
        return true
    }

    fun showQrCode(url: String) {
        try {
            val qrGen = QRCode.from(url)
            val width = 512
            val height = 512
            qrGen.withSize(width, height)
            val imageViewQrCodeBinding = ImageViewQrCodeBinding.inflate(LayoutInflater.from(this), null, false)
            // Rendering happens inside the try, so any QR generation failure is logged and
            // reported with a toast instead of a dialog.
            imageViewQrCodeBinding.qrCode.setImageBitmap(qrGen.bitmap())
            AlertDialog.Builder(this).apply {
                setTitle(R.string.qr_code)
                setView(imageViewQrCodeBinding.root)
                setPositiveButton()
                setNeutralButton(R.string.share, QrSaveClickListener(this@ImageFunctionActivity, qrGen))
            }.show()
        } catch (e: Exception) {
            Timber.e(e)
            showToast(getString(R.string.qr_code))
        }

    }

    fun shareLinks(vararg links: String) : Boolean{
        if (links.isEmpty()) return false
        if (links.size > 250) {
            showMaxQuantityMessage(250)
            return false
        }
        val joined = LinkUtils.joinLinks(links, true)
        shareText(joined, getString(R.string.share_link))
        return true
    }

    /** Shows "progress / total" as the processing dialog's progress text, on the main thread. */
    @Suppress("UNCHECKED_CAST")
    fun setProcessingProgressIndicator(progress: Int, total: Int) {
        lifecycleScope.launch(block = ProgressTextUpdater(this, progress, total, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Shares a picture the history just downloaded. */
    fun onImageSelected(imageFile: File, needsRenaming: Boolean) = shareImage(imageFile, needsRenaming)

    fun shareImage(
        imageFile: File,
        needsRenaming: Boolean
    ) {
        Timber.d("[$logTag] imageFile: $imageFile")
        launchIOWithProcessing { tag ->
            var file = imageFile
            if (needsRenaming) {
                // Copy into the cache under a name with the extension detected from the content
                Timber.v("file: $file")
                val name = file.nameWithoutExtension
                // The extension comes from the file's bytes, not its current name; e.g. a file
                // "abc" whose content is detected as png becomes "abc.png" in the image cache
                // directory.
                val ext = FileInputStream(file).detectExtension()
                val newFile = File("${imageCacheDir()}/$name.$ext")
                Timber.v("newFile: $newFile")
                Timber.d("newFile.exists(): ${newFile.exists()}")
                // An existing file with that name is reused without copying again, so an earlier
                // copy under the same name is what gets shared.
                if (!newFile.exists()){
                    FileInputStream(file).use { loadingInput ->
                        FileOutputStream(newFile).use { cached ->
                            loadingInput.copyTo(cached)
                        }
                    }
                }
                file = newFile
            }
            // The receiving app reads this content URI through the read-permission flag added to
            // the intent below.
            val fileUri = file.toContentUri()
            Timber.d("[$logTag] fileUri: $fileUri")
            var returnType = contentResolver.getType(fileUri)
            Timber.v("default: $returnType")
            // Unknown or generic type: detect it from the content, defaulting to JPEG
            if (returnType == null || returnType == "application/octet-stream") {
                val input = contentResolver.openInputStream(fileUri)
                // Preset to JPEG, so that type stays if the stream can't be opened, no extension
                // is detected, or MimeTypeMap has no type for the extension.
                returnType = "image/jpeg"
                input.use {
                    if (it != null) {
                        val ext = it.detectExtension()
                        if (ext.isNotEmpty()) {
                            val imgMime =
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                            if (imgMime != null) {
                                returnType = imgMime
                            }
                            Timber.v("success, returnType: $returnType")
                        }
                    }
                }
            }
            val mimeType = returnType
            // The chooser is started through processingDone once processing ends; a failure to
            // start it is only logged.
            processingDone(tag) {
                val title = getString(R.string.share_image)
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = mimeType
                        putExtra(Intent.EXTRA_STREAM, fileUri)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    startActivity(Intent.createChooser(shareIntent, title))
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    fun showMaxQuantityMessage(maxQuantity: Int) {
        val maxQuantityMessage = getString(R.string.maximum_quantity)
        // The resource is a format string that takes the count, e.g. 250.
        val message = String.format(maxQuantityMessage, maxQuantity)
        makeIndefiniteSnackbar(message)?.show()
    }


    fun downloadImagesThenDoSomething(
        urls: List<String>,
        dispatcherTag: String,
        futureTarget: Holder<FutureTarget<File>>,
        onDownloadComplete: (List<File>) -> Unit
    ) {
        // An empty list starts no processing, and onDownloadComplete is never called.
        if (urls.isEmpty()) return
        val str = getString(R.string.downloading)
        launchIOWithProcessing(str) { tag ->
            val result = ArrayList<File>()
            for ((n, link) in urls.withIndex()) {
                // One-based position for the "progress / total" text, e.g. the second of five URLs
                // shows 2 / 5.
                val i = n + 1
                val downloadTask = UploadMission(getString(R.string.download))
                // Each mission starts as SUCCESS; the catch and finally blocks downgrade it, and
                // only a mission still at SUCCESS lets the loop continue.
                downloadTask.succeed("")
                var file: File? = null
                try {
                    // Stored in the shared holder so the cancel action set below, or code holding
                    // the same Holder, can cancel the current load.
                    futureTarget.value = loadFileTarget(this@ImageFunctionActivity, link)
                    ProgressAppGlideModule.progressDispatcher.registerListener(
                        link, dispatcherTag,
                        object : ProgressDispatcher.ProgressListener {
                            override fun onProgress(bytesRead: Long, expectedLength: Long) {
                                // Byte counts are narrowed with toInt, which wraps for values
                                // above Int.MAX_VALUE.
                                setProcessingProgress(
                                    expectedLength.toInt(),
                                    bytesRead.toInt()
                                )
                            }
                        })
                    setProcessingProgressIndicator(i, urls.size)
                    setProcessingDetail(link)
                    setProcessingCancel {
                        futureTarget.value?.cancel(true)
                    }
                    // Blocks until the file is ready, the load fails, or cancel(true) makes get()
                    // throw CancellationException.
                    file = futureTarget.value?.get()
                } catch (e: Exception) {
                    // A cancelled load marks the mission as cancelled instead of logging it as a
                    // failure.
                    if (e is CancellationException) {
                        UploadMission.cancel(downloadTask, null, 1)
                    } else {
                        Timber.e(e)
                        downloadTask.fail("$link\n${getString(R.string.load_failed)}")
                    }
                } finally {
                    // The holder is cleared and the listener removed on every path, so the
                    // finished load is neither cancelled nor reported after this iteration.
                    futureTarget.value = null
                    ProgressAppGlideModule.progressDispatcher.unregisterListener(link)
                    // Turns a null result or a missing file into a failure when no exception was
                    // thrown.
                    if (file?.exists() != true && downloadTask.status == UploadMission.Status.SUCCESS) {
                        downloadTask.fail("$link\n${getString(R.string.load_failed)}")
                    }
                }
                // Stop at the first image that was not downloaded
                if (downloadTask.status != UploadMission.Status.SUCCESS) {
                    // The failed or cancelled mission is dispatched on the UI side, and files
                    // already downloaded for earlier URLs are not passed to onDownloadComplete.
                    processingDone(tag) {
                        UploadMission.dispatch(downloadTask, this@ImageFunctionActivity, null, null, null, 14)
                    }
                    return@launchIOWithProcessing
                }
                // A mission still at SUCCESS here means the finally block found file existing, so
                // file is not null.
                result.add(file!!)
            }
            // The callback receives the files in the same order as urls.
            processingDone(tag) {
                onDownloadComplete(result)
            }
        }
    }
}
