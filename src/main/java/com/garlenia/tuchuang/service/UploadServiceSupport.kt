package com.garlenia.tuchuang.service

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import app.api.ImageApi
import app.api.WorldClockApi
import app.api.SingleRepository
import app.common.core.util.currentTime
import app.download.ApiLimitHelper
import app.history.History
import app.history.HistoryDao
import app.ui.Holder
import app.upload.ApiResult
import app.upload.UploadParams
import com.garlenia.tuchuang.architecture.model.api.AlbumData
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import java.lang.reflect.Type

// The names UploadService uses for members the app has under other names.

/** A result carrying only a message (blank response and json). */
internal fun ApiResult(message: String): ApiResult = ApiResult(message, "", "", 6)

internal val ApiResult.error: String
    get() = message

/** True for a list of image URLs that the server fetches itself. */
internal val UploadParams.isUrl: Boolean
    get() = uploadByUrlApi

/** The album the images go into (its hash, sent as the "album" field), or null for none. */
internal val UploadParams.album: String?
    get() = albumHash?.takeIf { it.isNotEmpty() }

/** A history row by field: link = file name shown, post = upload time (s), url = the image link. */
internal fun History(
    historyId: Long,
    link: String,
    post: Long,
    url: String,
    deleteHash: String,
    category: Int,
    accountUsername: String,
    albumId: String
): History = app.history.History(historyId, link, post, url, deleteHash, category, accountUsername, albumId)

internal val History.url: String
    get() = link

internal fun HistoryDao.insert(vararg histories: History): LongArray = insertHistories(*histories)

internal fun HistoryDao.update(vararg histories: History): Int = updateHistories(*histories)

internal fun Lazy<SingleRepository>.getAuthorization(useAccessToken: Boolean): String =
    value.getAuthorizationFor(useAccessToken)

/** Runs the held call (server errors retried) and parses its body, or null with the reason in [error]. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Lazy<SingleRepository>.execute(type: Type, holder: Holder<Call<ResponseBody>?>, error: ApiResult): T? =
    value.execute<T>(type, holder as Holder<Call<ResponseBody>>, error, true)

internal fun Lazy<SingleRepository>.getHistoryDao(): HistoryDao = value.historyDao

/** A hidden album holding the images of these delete hashes, or null (reason dropped). */
internal fun Lazy<SingleRepository>.createAlbum(title: String, useAccessToken: Boolean, deleteHashes: List<String>): AlbumData? =
    SingleRepository.`createAlbum$default`(value, title, useAccessToken, deleteHashes, null, 8)

internal fun ImageApi.uploadImage(authorization: String, image: RequestBody, album: RequestBody?): Call<ResponseBody> =
    uploadImageFile(authorization, image, album)

internal fun WorldClockApi.getCurrentTime(apiKey: String) = getUtcNow(apiKey)

internal fun WorldClockApi.TimeParser.toMillis(dateTime: String): Long = parseToMillis(dateTime)

/** The stored limit period has run out, so a reset is due on the device clock's word: check the clock first. */
internal fun ApiLimitHelper.needsTimeCheck(): Boolean = millisUntilReset(currentTime()) <= 0L

internal fun ApiLimitHelper.timeUntilReset(now: Long): Long = millisUntilReset(now)

internal fun ApiLimitHelper.resetTimeText(): String = formatTimeUntilReset()

/** startForeground with the data-sync type the manifest declares (a type is required from SDK 34). */
internal fun Service.startForegroundDataSync(id: Int, notification: Notification) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    } else {
        startForeground(id, notification)
    }
}
