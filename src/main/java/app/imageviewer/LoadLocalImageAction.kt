/*
 * Copies an image from a content URI into a cache file on the IO dispatcher, then has Glide show
 * that file in the fragment's photo view. load() sets the fragment's localFile before starting the
 * request, and LocalImageLoadListener reports the outcome through showLoadError or onImageReady.
 * Failures while opening or copying also end in showLoadError.
 */
package app.imageviewer

import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.download.logd
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 本地图片
 */
internal class LoadLocalImageAction(private val fragment: ImageViewerFragment) {

    suspend fun load() {
        try {
            // Glide starts only after this IO block returns and localFile is set.
            fragment.localFile = withContext(Dispatchers.IO) {
                // 说明是选择的本地图片
                val uri = Uri.parse(fragment.model.url)
                // A null stream makes the !! throw, which the catch below turns into a load error.
                val imageFile = fragment.hostActivity.contentResolver
                    .openInputStream(uri)!!.use { `is` ->
                        val i = `is`.available()
                        val fileName = uri.toString() + i
                        val uriHash = fileName.asHash()
                        val imageExtension: String = `is`.imageExtension()
                        val imageFile = File("${cacheDir()}/$uriHash.$imageExtension")
                        logd("[${fragment.LOG_TAG}] imageFile: $imageFile")
                        // An existing cache file is reused without copying again.
                        if (!imageFile.exists()) {
                            // 复制文件
                            uri.copyToFile(
                                fragment.requireActivity() as ImageViewerActivity,
                                imageFile
                            )
                        }
                        imageFile
                    }
                imageFile
            }
            fragment.glideWith()
                .load(fragment.localFile)
                .listener(LocalImageLoadListener(fragment))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(fragment.binding.photoView)
        } catch (e: Exception) {
            // Permission failures prompt a storage check instead of being logged.
            if (e is SecurityException) {
                fragment.hostActivity.checkStoragePermissions()
            } else {
                timber.log.Timber.e(e)
            }
            fragment.showLoadError()
        }
    }

    internal class LocalImageLoadListener(private val fragment: ImageViewerFragment) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            logd("e: $e, model: $model, target: $target, isFirstResource: $isFirstResource")
            fragment.showLoadError()
            // Returning false leaves Glide's own failure handling in place after the error is
            // shown.
            return false
        }

        override fun onResourceReady(
            resource: Drawable?, model: Any?, target: Target<Drawable>?,
            dataSource: DataSource?, isFirstResource: Boolean
        ): Boolean {
            fragment.onImageReady()
            return false
        }
    }
}
