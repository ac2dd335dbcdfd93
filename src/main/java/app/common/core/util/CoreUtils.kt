package app.common.core.util

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.ConnectivityManager
import android.net.Uri
import android.os.SystemClock
import android.provider.OpenableColumns
import androidx.exifinterface.media.ExifInterface
import app.ui.support.RemoteConfigReader
import app.ui.support.Strings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.delay
import java.io.File
import java.io.FileNotFoundException

/** Wall-clock time in milliseconds. */
fun currentTime(): Long = System.currentTimeMillis()

/** A Remote Config long: the activated or default value, else [default] when the key has none. */
fun configLong(key: String, default: Long): Long {
    val value = RemoteConfigReader.getRemoteValue(key)
    return if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) default else value.asLong()
}

/** Keys are kept encoded; this build hands the text on as it is (see GUIDE, hidden strings). */
fun decode(text: String): String = text

/** Stores a long under [key]. */
fun SharedPreferences.putLong(key: String, value: Long) {
    edit().putLong(key, value).apply()
}

/** True while the device has a connected network. */
fun Context.isNetworkConnected(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    @Suppress("DEPRECATION")
    return manager.activeNetworkInfo?.isConnected == true
}

/** The display name of the Uri's content: the provider's name column, else the last path segment. */
fun Uri.getFileName(context: Context): String {
    if (scheme == ContentResolver.SCHEME_CONTENT) {
        try {
            context.contentResolver.query(this, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0 && !cursor.isNull(index)) {
                        return cursor.getString(index)
                    }
                }
            }
        } catch (e: Exception) {
            // a provider without the column: fall back to the path
        }
    }
    return lastPathSegment ?: toString()
}

/** Every byte of the Uri's content, or null when the resolver gives no stream. */
fun Uri.readImageBytes(context: Context): ByteArray? =
    context.contentResolver.openInputStream(this)?.use { it.readBytes() }

/** Copies the Uri's content into [file], making its folder when missing. */
fun Uri.saveTo(context: Context, file: File) {
    file.parentFile?.mkdirs()
    val input = context.contentResolver.openInputStream(this) ?: throw FileNotFoundException(toString())
    input.use { source -> file.outputStream().use { source.copyTo(it) } }
}

/** The app's temp folder (cache/temp), made when missing. */
fun tempDirectory(): File = (Strings.tempDir.value as File).apply { mkdirs() }

/** A form of the text usable as one file name: only letters, digits, '.', '_' and '-', at most 200 characters. */
fun String.toSafeFileName(): String = app.util.UiUtils.encodeFileName(this).takeLast(200)

/** Polls [condition] every 50 ms until it holds (true) or [timeoutMs] has passed (false). */
suspend fun waitUntil(timeoutMs: Long, condition: () -> Boolean): Boolean {
    val end = SystemClock.uptimeMillis() + timeoutMs
    while (true) {
        if (condition()) return true
        if (SystemClock.uptimeMillis() >= end) return false
        delay(50L)
    }
}

/**
 * Rewrites the image upright as its EXIF orientation says (rotation and mirroring applied to the
 * pixels) and resets the tag to normal. An image already upright, or one that cannot be decoded, is
 * left as it is.
 */
fun File.resetOrientation() {
    val orientation = ExifInterface(this).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
    val matrix = Matrix()
    when (orientation) {
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.setScale(1f, -1f)
        ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.setRotate(90f); matrix.postScale(-1f, 1f) }
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
        ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.setRotate(-90f); matrix.postScale(-1f, 1f) }
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
        else -> return
    }
    val source = BitmapFactory.decodeFile(path) ?: return
    val upright = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    val format = if (extension.equals("png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
    outputStream().use { upright.compress(format, 95, it) }
    if (upright !== source) upright.recycle()
    source.recycle()
    if (format == Bitmap.CompressFormat.JPEG) {
        ExifInterface(this).apply {
            setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
            saveAttributes()
        }
    }
}
