/*
 * Lets the user bring web links into a dialog and turns them into image records, which are then
 * uploaded or added to history. showDialog inflates the view into the shared binding field, and
 * handleInput and appendText read that field. showDialog passes one ImageUrlData object to the
 * buttons and the text watcher. fetchImages runs on a background task. It fills that object's
 * images list from the id lists and by probing the other URLs, then chooses how to finish in the
 * completion callback.
 */
package app.account.importer

import android.content.ClipDescription
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import app.activity.tasks.processingDoneDefault
import app.download.AppSettings
import app.download.LinkUtils
import c.g.a.c.w.AppHelpers.okHttpClient
import app.ui.Holder
import app.ui.UiUtils
import app.ui.support.Strings
import app.upload.ApiResult
import app.upload.UploadParams
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.main.MainActivity
import com.garlenia.tuchuang.architecture.model.api.ImageData
import com.garlenia.tuchuang.databinding.EditTextInputLinksBinding
import okhttp3.Request
import timber.log.Timber

class UrlInputHelper(@JvmField val mainActivity: MainActivity) {

    /**
     * Stays null until showDialog inflates it. handleInput and appendText silently return while it
     * is null, so they only work after showDialog.
     */
    @JvmField
    var binding: EditTextInputLinksBinding? = null

    @JvmOverloads
    fun showDialog(input: String = "", imageUrlData: ImageUrlData = ImageUrlData()): AlertDialog {
        binding = EditTextInputLinksBinding.inflate(LayoutInflater.from(mainActivity))

        // The checkbox starts from AppSettings.isUploadUrlDirectly, the same setting fetchImages
        // reads to choose direct upload or download-then-upload.
        binding!!.directly.isChecked = AppSettings.INSTANCE.isUploadUrlDirectly
        binding!!.directly.setOnCheckedChangeListener(UploadUrlDirectlyCheckListener.INSTANCE)
        binding!!.directlyHelp.setOnClickListener(UploadUrlHelpListener(this))

        val builder = AlertDialog.Builder(mainActivity)
        builder.setTitle(R.string.image_url)
        builder.setView(binding!!.root)
        builder.setPositiveButton(R.string.upload, UrlImageConfirmListener(this, imageUrlData))
        UiUtils.applyDefaults(builder)
        builder.setNeutralButton(R.string.add_directly, UrlImageAddDirectlyListener(this, imageUrlData))
        builder.setOnDismissListener(ClearDialogOnDismissListener(this))
        // Back presses and outside touches do not close the dialog, so it only closes through its
        // buttons.
        builder.setCancelable(false)
        val dialog = builder.show()

        // Attached after show() because the handler takes the shown dialog instance.
        binding?.editText?.let { UiUtils.addWatcher(it, UrlInputHandler(this, dialog, imageUrlData)) }

        // Passing true means a link that is found gets appended without a confirmation prompt.
        handleInput(input, true)
        return dialog
    }

    /**
     * With empty input, reads the first clipboard item, but only when it is plain text. Input
     * longer than the limit, input without an http(s) link, or text already in the box leaves the
     * box unchanged. Other input is appended directly or after a confirm dialog. Exceptions are
     * logged and swallowed.
     */
    fun handleInput(input: String, clipboard: Boolean) {
        val editText = binding?.editText ?: return
        try {
            var content = input

            if (content.isEmpty()) {
                val clipMan = LinkUtils.clipboard()
                if (clipMan.hasPrimaryClip()) {
                    val description = clipMan.primaryClipDescription
                    if (description != null && description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        // If the item has no text, the null becomes the string "null", which then
                        // fails the link check below.
                        content = clipMan.primaryClip?.getItemAt(0)?.text.toString()
                    }
                }
            } else {
                LinkUtils.copyLink(content)
            }

            // 10000 or more characters shows an error; 9999 still passes.
            if (content.length >= 10000) {
                UiUtils.showErrorDialog(mainActivity, mainActivity.getString(R.string.image_url), mainActivity.getString(R.string.clipboard_too_large))
                return
            }

            if (!content.contains("https://") && !content.contains("http://")) {
                return
            }

            // Skips input whose whole text already appears in the box, which avoids duplicate
            // lines.
            if (!editText.text.toString().contains(content)) {
                if (clipboard) {
                    appendText(content)
                } else {
                    val builder = AlertDialog.Builder(mainActivity)
                    builder.setTitle(R.string.image_url)
                    builder.setMessage(R.string.clipboard_paste_hint)
                    UiUtils.setAction(builder) { appendText(content) }
                    UiUtils.applyDefaults(builder)
                    builder.show()
                }
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    /**
     * Appends to data.images without clearing it first, so a second call with the same object adds
     * the images again.
     */
    fun fetchImages(data: ImageUrlData, uploadOnDone: Boolean) {
        mainActivity.launchIOWithProcessing { tag ->
            var result: List<ImageData>

            data.imgurImageIds.forEach {
                val apiResult = ApiResult()
                // Each call's ApiResult is not inspected afterwards; ids that yield null are
                // simply skipped.
                val image = mainActivity.apiComponent.api.getImage(it, apiResult)
                if (image != null) {
                    data.images.add(image)
                }
            }

            data.albumIds.forEach {
                val apiResult = ApiResult()
                result = mainActivity.apiComponent.api.getAlbumImages(it, apiResult)
                // Only images with a non-empty link are kept, and albumId records the id they came
                // from.
                if (result.isNotEmpty()) {
                    result.forEach { image ->
                        if (!image.link.isNullOrEmpty()) {
                            image.albumId = it
                            data.images.add(image)
                        }
                    }
                }
            }

            data.galleryIds.forEach {
                val apiResult = ApiResult()
                result = mainActivity.apiComponent.api.getGalleryImages(it, apiResult)
                if (result.isNotEmpty()) {
                    result.forEach { image ->
                        if (!image.link.isNullOrEmpty()) {
                            // Gallery images also store their gallery id in albumId.
                            image.albumId = it
                            data.images.add(image)
                        }
                    }
                }
            }

            // Keep only the URLs whose response reports an image content type
            data.otherUrls.forEach {
                var foundImage: Boolean
                try {
                    val req = Request.Builder().url(it).build()
                    // use closes the response. A missing header counts as not an image, while
                    // "image/png" counts as an image.
                    foundImage = okHttpClient().newCall(req).execute().use { resp ->
                        resp.header("Content-Type")?.startsWith("image")
                            ?: false
                    }
                } catch (e: Exception) {
                    Timber.d(e)
                    foundImage = false
                }
                if (foundImage) {
                    data.images.add(ImageData(link = it))
                }
            }

            // Runs once every lookup above has finished.
            mainActivity.processingDoneDefault(tag) {
                if (data.images.isEmpty()) {
                    UiUtils.showErrorDialog(mainActivity, mainActivity.getString(R.string.image_url), Strings.noImage)
                    return@processingDoneDefault
                }

                if (uploadOnDone) {
                    // A null link becomes an empty string here.
                    val urls = data.images.map { it.link.orEmpty() }
                    if (AppSettings.INSTANCE.isUploadUrlDirectly) {
                        val uploader = mainActivity.uploadController
                        if (urls.isNotEmpty()) {
                            val params = UploadParams(urls, true, false, "", "", "", mainActivity.categoryId())
                            uploader.startUpload(params)
                        }
                    } else {
                        val callingClass = mainActivity.localClassName
                        // Downloads the images to files first, then uploads the files' URIs.
                        mainActivity.downloadImages(urls, callingClass, Holder(null)) { paths ->
                            mainActivity.uploadController.uploadUris(paths.map { file -> file.toUri() })
                        }
                    }
                } else {
                    // Without uploadOnDone, the images are only added to history.
                    mainActivity.uploadController.addToHistory(data.images)
                }
            }
        }
    }

    /*
     * Helper
     */

    fun appendText(text: String) {
        // Empty or blank text is replaced outright; otherwise the new text goes on its own line,
        // so "a" plus "b" gives "a\nb".
        val textbox = binding ?: return
        val source = textbox.editText.text
        textbox.editText.setText(if (source.isNullOrBlank()) text else "${textbox.editText.text}\n$text")
    }

    /**
     * Id lists and other URLs are inputs to fetchImages, and images collects what they resolve
     * to.
     */
    data class ImageUrlData(
        @JvmField
        val images: MutableList<ImageData> = mutableListOf(),
        @JvmField
        val imgurImageIds: MutableList<String> = mutableListOf(),
        @JvmField
        val albumIds: MutableList<String> = mutableListOf(),
        @JvmField
        val galleryIds: MutableList<String> = mutableListOf(),
        @JvmField
        val otherUrls: MutableList<String> = mutableListOf(),
    )
}
