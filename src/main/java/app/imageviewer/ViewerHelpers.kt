@file:JvmName("ViewerHelpers")

package app.imageviewer

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.common.core.util.saveTo
import app.ui.support.AppHolder
import app.util.detectExtension
import kotlinx.coroutines.launch
import java.io.File
import java.io.InputStream
import java.security.MessageDigest

/** Loads a page's local picture ([LoadLocalImageAction]) in the page's lifecycle scope. */
fun launchLoad(fragment: ImageViewerFragment) = fragment.lifecycleScope.launch { LoadLocalImageAction(fragment).load() }

/** The page's "image ready" step in the instance form Kotlin callers use. */
fun ImageViewerFragment.onImageReady() = ImageViewerFragment.onImageReady(this)

/** A hex MD5 of the text, for cache file names. */
fun String.asHash(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }

/** The picture file extension read from the stream's first bytes; the stream is read through. */
fun InputStream.imageExtension(): String = detectExtension()

/** The folder local pictures are copied to. */
fun cacheDir(): File = File(AppHolder.getApp().cacheDir, "viewer").apply { mkdirs() }

/** Copies the content at this URI into [file]. */
fun Uri.copyToFile(activity: Activity, file: File) = saveTo(activity, file)
