package com.garlenia.tuchuang.service

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.format.Formatter
import androidx.core.app.NotificationCompat
import androidx.exifinterface.media.ExifInterface
import app.upload.ApiResult
import app.upload.UploadParams
import app.history.History
import app.api.SingleRepository
import app.download.ApiLimitHelper
import app.download.AppSettings
import app.download.NotificationHelper
import app.api.ProgressListener
import app.common.core.network.ProgressRequestBody
import app.api.WorldClockApi
import app.ui.support.Strings
import app.ui.support.ValidationException
import app.common.core.support.imgurApi
import app.common.core.support.worldClockAPI
import app.ui.LocaleUtils
import app.common.core.util.ValueHolder
import app.common.core.util.configLong
import app.common.core.util.currentTime
import app.common.core.util.decode
import app.common.core.util.getFileName
import app.common.core.util.isNetworkConnected
import app.common.core.util.putLong
import app.common.core.util.readImageBytes
import app.common.core.util.resetOrientation
import app.common.core.util.saveTo
import app.common.core.util.tempDirectory
import app.common.core.util.toSafeFileName
import app.common.core.util.waitUntil
import com.google.gson.reflect.TypeToken
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.model.api.ImageData
import com.garlenia.tuchuang.architecture.model.api.ImgurResult
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.size
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.File
import java.io.FileNotFoundException
import kotlin.math.abs
import kotlin.random.Random

class UploadService : Service(), ProgressListener, CoroutineScope {

    /**
     * The defaults route the service's calls to the client's methods: onProgress(max, progress)
     * goes to showProgress, onProgressStatus wraps the Parcelable status into an UploadStatus for
     * the three-argument onProgress, onUploadDone goes to onSuccess, and onResult goes to onError.
     * onError has no default, so a client must implement it along with the three methods listed
     * below.
     */
    interface UploadListener {
        fun onProgress(max: Int, progress: Int)
            = showProgress(max, progress)
        fun onProgressStatus(totalCount: Int, currentItem: Int, exParam: ProgressExtraStatus)
            = onProgress(totalCount, currentItem, UploadStatus(exParam.status, exParam.name, exParam.size))
        fun onError(error: ApiResult)
        fun onUploadDone()
            = onSuccess()

        // What a client implements: bytes sent of the current image, the item being worked on
        // (1-based) with its status, one image uploaded and recorded, and a run's end.
        fun showProgress(total: Int, current: Int)
        fun onProgress(total: Int, current: Int, status: UploadStatus)
        fun onSuccess()
        /** The run is over: a blank message means every image was uploaded (links copied). */
        fun onResult(result: ApiResult) = onError(result)
    }

    /** Status of the item in progress: the step, the file name (or URL) and its size. */
    data class UploadStatus(val statusText: String, val longText: String, val shortText: String)

    companion object {
        /**
         * Set in onCreate and cleared in onDestroy, so it is non-null only while the service
         * exists.
         */
        var instance: UploadService? = null

        // Entry points with the shape of the compiled upload steps (app.service.upload continuations).
        @JvmStatic
        suspend fun uploadByURL(service: UploadService, imageUrl: String?, uploadParams: UploadParams?) =
            service.uploadFromUrl(requireNotNull(imageUrl) { "imageUrl" }, requireNotNull(uploadParams) { "uploadParams" })

        /**
         * Both entry points turn a null argument into an IllegalArgumentException naming that
         * argument, before any work starts.
         */
        @JvmStatic
        suspend fun uploadByByteArray(service: UploadService, imageUri: Uri?, uploadParams: UploadParams?) =
            service.uploadImage(requireNotNull(imageUri) { "imageUri" }, requireNotNull(uploadParams) { "uploadParams" })
    }

    /**
     * The status passed through onProgressStatus. writeToParcel and createFromParcel must keep the
     * same status, name, size order, or the fields come back swapped.
     */
    data class ProgressExtraStatus(val status: String, val name: String, val size: String) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(status)
            out.writeString(name)
            out.writeString(size)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ProgressExtraStatus> {
            override fun createFromParcel(input: Parcel): ProgressExtraStatus =
                ProgressExtraStatus(input.readString()!!, input.readString()!!, input.readString()!!)

            override fun newArray(size: Int): Array<ProgressExtraStatus?> = arrayOfNulls(size)
        }
    }

    class LocalBinder : Binder()

    /** What onBind returns; a client that gets one sets its listener on [service]. */
    inner class UploadBinder : Binder() {
        val service: UploadService
            get() = this@UploadService
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the others. Every launch runs on the
     * main thread, and cancel() in onDestroy or cleanup stops all of them.
     */
    override val coroutineContext = SupervisorJob() + Dispatchers.Main
    var listener: UploadListener? = null
    /**
     * totalCount is the number of images in the run and completedCount counts successes, so
     * completedCount + 1 is the 1-based item shown, e.g. "2 / 5" after one of five has finished.
     */
    var totalCount: Int = 0
    var completedCount: Int = 0

    private val binder = UploadBinder()
    /**
     * Holds the request in flight so cleanup can cancel it; each upload stores its call here
     * before repository.execute runs it.
     */
    private val currentCall = ValueHolder<Call<ResponseBody>?>(null)
    /**
     * uploadedUrls gathers every uploaded link for pendingFiles. albumEntries gathers only the
     * entries to be put into a new album once the last image is done.
     */
    private val uploadedUrls = arrayListOf<String>()
    private val albumEntries = arrayListOf<History>()

    /** The links uploaded in this run, in order. */
    val pendingFiles: List<String>
        get() = uploadedUrls

    /** Posts the result notification: "upload complete" for null, else "upload failed" with the message. */
    fun updateProgress(error: ApiResult?) = showResultNotification(error)

    /**
     * Ends the run: listener dropped, request and scope cancelled, service stopped. (Not named
     * destroy: that would hide the platform's Context.destroy.)
     */
    fun finish() = cleanup(this)

    override fun onCreate() {
        super.onCreate()
        instance = this

        // Posts the ongoing notification with id 2, the same id showProgressNotification reuses,
        // so later updates replace it. The bar is indeterminate until bytes are sent, and the
        // cancel action starts this service with CANCEL_UPLOAD.
        NotificationCompat.Builder(this, "PROGRESS").apply {
            setSmallIcon(R.drawable.round_cloud_upload_24)
            setContentTitle(getString(R.string.processing))
            setContentIntent(NotificationHelper.mainPendingIntent(this@UploadService))
            setProgress(0, 0, true)
            addAction(R.drawable.icon, getString(android.R.string.cancel), cancelPendingIntent())
            setPriority(NotificationCompat.PRIORITY_LOW)
        }.also {
            startForegroundDataSync(2, it.build())
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start command runs its own handleStart on the main scope. START_NOT_STICKY means
        // the system does not restart the service after killing it.
        launch { handleStart(intent, flags, startId) }
        return START_NOT_STICKY
    }

    // This method for service is called before onCreate().
    override fun attachBaseContext(newBase: Context) =
        super.attachBaseContext(LocaleUtils.wrapContext(newBase))

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine of the scope, so work still running stops at its next suspension
        // point.
        cancel()
        instance = null
    }

    override fun onBind(intent: Intent?): IBinder {
        intent.toString()
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        intent.toString()
        // Dropping the listener keeps callbacks from reaching a client that has gone; a run
        // started after this waits in handleStart for a new listener.
        listener = null
        return super.onUnbind(intent)
    }

    /**
     * Called by the ProgressRequestBody as image bytes are written. The isActive check keeps a
     * cancelled run from reposting the progress notification.
     */
    override fun onProgress(max: Int, progress: Int) {
        if (isActive) {
            showProgressNotification(max, progress)
            listener?.onProgress(max, progress)
        }
    }

    /**
     * Gates the run and then uploads each image in order. Every failure is a thrown exception that
     * the catches below turn into uploadFailed, unless the scope is already cancelled.
     */
    private suspend fun handleStart(intent: Intent?, flags: Int, startId: Int) {
        try {
            // Wait until a client has bound and registered its listener; a cancel goes on without one
            if (!waitUntil(3000L) { listener != null || intent?.action == "CANCEL_UPLOAD" }) {
                // The ValidationException is caught below and reported through uploadFailed, which
                // also stops the service.
                throw ValidationException("Initialization failed. (callback)")
            }

            // A cancel reports missionCanceled to any listener and stops the service without
            // posting a result notification.
            if (intent?.action == "CANCEL_UPLOAD") {
                listener?.onError(ApiResult(Strings.missionCanceled))
                cleanup(this)
                return
            }

            // Without a network, the processing state stays up for three seconds before the
            // failure is reported.
            if (!isNetworkConnected()) {
                delay(3000L)
                throw ValidationException(Strings.noNetwork)
            }

            // Checked only when ApiLimitHelper asks for it. It runs on IO because execute()
            // blocks.
            if (ApiLimitHelper.instance.needsTimeCheck()) {
                withContext(Dispatchers.IO) {
                    val localTime = currentTime()
                    // A request failure, an error status (null body), a blank date or a parse
                    // error all fall back to the local clock, so the difference below is near zero
                    // and the check passes.
                    val serverTime = try {
                        val response = worldClockAPI.getCurrentTime(
                            decode("MzgwZWMwYWJiY21zaDk0YWMwMmMyOWI0YjYxMnAxNDAyMTlqc245YzU3MDdhZmNhNWI=")
                        ).execute()
                        val body = if (response.isSuccessful) response.body() else null
                        val dateTime = body?.currentDateTime
                        if (dateTime != null && dateTime.isNotBlank()) {
                            WorldClockApi.timeParser.toMillis(dateTime)
                        } else {
                            throw ValidationException("World Clock API error.")
                        }
                    } catch (e: Exception) {
                        timber.log.Timber.e(e)
                        currentTime()
                    }

                    // The device clock may differ from the server time by at most 30 minutes
                    if (abs(localTime - serverTime) > 1800000L) {
                        delay(Random.nextLong(2000L, 5000L))
                        throw ValidationException(Strings.timeMismatch)
                    }
                }
            }

            // Without params the run fails with its own message and never reaches the loop.
            val uploadParams = intent?.getParcelableExtra<UploadParams>("UPLOAD_PARAMS")
            if (uploadParams == null) {
                uploadFailed(ApiResult("Initialization failed. (uploadParams)"))
                return
            }

            // Set before any upload, so the progress text and the completion check in
            // uploadSuccess can use it.
            totalCount = uploadParams.images.size
            for (image in uploadParams.images) {
                withContext(Dispatchers.IO) {
                    val limitHelper = ApiLimitHelper.instance
                    val now = currentTime()
                    // When the reset time has passed, the current time is stored as the new
                    // reference and credits are refilled to the default before this image is
                    // checked.
                    if (limitHelper.timeUntilReset(now) <= 0L) {
                        AppSettings.preferences().putLong("YDCZAJIF", now)
                        AppSettings.setCredits(ApiLimitHelper.defaultCredits())
                    }

                    // With no credits left and a positive configured limit, the run stops. A
                    // configured limit of 0 or less lets uploads go on with no credits.
                    if (AppSettings.credits() <= 0 && configLong("imgur_api_limit", 50L) > 0L) {
                        delay(Random.nextLong(2000L, 5000L))
                        throw ValidationException(Strings.apiLimitReached)
                    }
                    // Lets a cancel take effect before the next upload starts. After uploadFailed
                    // has cancelled the scope, this or the next suspension throws cancellation,
                    // which the last catch drops through its isActive check.
                    yield()

                    // isUrl decides how each string in images is read: as a remote URL or as a
                    // content Uri.
                    if (uploadParams.isUrl) {
                        uploadFromUrl(image, uploadParams)
                    } else {
                        uploadImage(Uri.parse(image), uploadParams)
                    }
                }
            }
        } catch (e: ValidationException) {
            // isActive is false once cleanup has cancelled the scope, so a cancelled run reports
            // nothing further.
            if (currentCoroutineContext().isActive) {
                val message = e.message ?: Strings.unknownError
                // An API-limit message gets the reset time appended on a new line; the match
                // ignores case.
                val text = if (message.contains(Strings.apiLimitReached, true)) {
                    message + "\n" + ApiLimitHelper.instance.resetTimeText()
                } else {
                    message
                }
                uploadFailed(ApiResult(text))
            }
        } catch (e: SecurityException) {
            // Lost Uri permission and a missing file both report fileAccessDenied.
            if (currentCoroutineContext().isActive) {
                uploadFailed(ApiResult(Strings.fileAccessDenied))
            }
        } catch (e: FileNotFoundException) {
            if (currentCoroutineContext().isActive) {
                uploadFailed(ApiResult(Strings.fileAccessDenied))
            }
        } catch (e: Exception) {
            // Everything else lands here, including a cancellation thrown at a suspension point.
            // Only an active run logs it and reports unknownError.
            if (currentCoroutineContext().isActive) {
                timber.log.Timber.e(e)
                uploadFailed(ApiResult(Strings.unknownError))
            }
        }
    }

    /**
     * Reads one local image, rotates or compresses it if needed, posts it, and passes the outcome
     * to handleUploadResult. Bytes sent reach onProgress through the request body.
     */
    private suspend fun uploadImage(imageUri: Uri, uploadParams: UploadParams) {
        // A provider that reports no type is treated as JPEG, which also makes the image eligible
        // for the orientation step below.
        var mimeType = contentResolver.getType(imageUri)
        if (mimeType.isNullOrEmpty()) {
            mimeType = "image/jpeg"
        }

        // The size comes from the provider's _size column. A missing column, a null value or a
        // parse failure leaves it at 0, which routes the image to the direct-read path.
        var fileSize = 0L
        try {
            contentResolver.query(imageUri, null, null, null, null, null).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    val sizeIndex = cursor.getColumnIndex("_size")
                    if (!cursor.isNull(sizeIndex)) {
                        fileSize = cursor.getString(sizeIndex).toLong()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val imageSize = fileSize.toInt()
        val sizeText = Formatter.formatFileSize(this, imageSize.toLong())
        val fileName = imageUri.getFileName(this)
        yield()

        // Images up to 10,000,000 bytes are sent as read. Larger ones, e.g. a 12 MB photo, are
        // compressed toward that size with sides of at most 2560 px at quality 85.
        val imageData: ByteArray? = if (imageSize <= 10000000) {
            updateProgressMain(getString(R.string.processing), fileName, sizeText)
            // Only JPEGs with the reset-rotation setting on are inspected. The stream is closed by
            // use once the branch has produced its bytes.
            if (mimeType == "image/jpeg" && AppSettings.INSTANCE.getResetOrientation()) {
                contentResolver.openInputStream(imageUri).use { stream ->
                    if (stream != null) {
                        val orientation = ExifInterface(stream).getAttributeInt("Orientation", 0)
                        // EXIF orientation 0 (undefined) and 1 (normal) need no change. Any other
                        // value, e.g. 6, goes through a temp copy that is rotated in place, read
                        // and then deleted.
                        if (orientation != 0 && orientation != 1) {
                            val file = File("${tempDirectory()}/${imageUri.toString().toSafeFileName()}")
                            imageUri.saveTo(this, file)
                            file.resetOrientation()
                            val bytes = file.readBytes()
                            file.delete()
                            bytes
                        } else {
                            imageUri.readImageBytes(this)
                        }
                    } else {
                        imageUri.readImageBytes(this)
                    }
                }
            } else {
                imageUri.readImageBytes(this)
            }
        } else {
            updateProgressMain(getString(R.string.compressing), fileName, sizeText)
            compressAndResetOrientation(this, imageUri, 10000000L, 2560, 85)
        }

        // A null or zero-length result ends the run with a load failure, and nothing is posted.
        if (imageData == null || imageData.isEmpty()) {
            uploadFailed(ApiResult("Image load failed."))
            return
        }

        updateProgressMain(
            getString(R.string.uploading),
            fileName,
            Formatter.formatFileSize(this, imageData.size.toLong())
        )

        // execute fills this in when the request fails; it is what handleUploadResult reports if
        // no data comes back.
        val error = ApiResult()
        val repository = SingleRepository.instance
        val uploadToAccount = uploadParams.uploadToAccount
        val album = uploadParams.album
        val resultType = object : TypeToken<ImgurResult<ImageData>>() {}.type
        val api = imgurApi
        val authorization = repository.getAuthorization(uploadToAccount)
        // Passing this service as the listener wires the upload's byte progress to onProgress.
        val imageBody = ProgressRequestBody("image/*".toMediaTypeOrNull(), imageData, this)
        val albumBody = album?.toRequestBody("text/plain".toMediaTypeOrNull())
        // Stored before execute so cleanup can cancel the request while it is running.
        currentCall.value = api.uploadImage(authorization, imageBody, albumBody)
        val result: ImgurResult<ImageData>? = repository.execute(resultType, currentCall, error)
        // A cancel that arrived during the request stops here instead of recording the image.
        yield()

        handleUploadResult(result, error, uploadParams)
    }

    /**
     * Posts a remote URL for the server to fetch. No bytes are sent from the device, so the
     * notification stays indeterminate and the size text is blank.
     */
    private suspend fun uploadFromUrl(imageUrl: String, uploadParams: UploadParams) {
        updateProgressMain(getString(R.string.uploading), imageUrl, "")

        val error = ApiResult()
        val repository = SingleRepository.instance
        val uploadToAccount = uploadParams.uploadToAccount
        val album = uploadParams.album
        val resultType = object : TypeToken<ImgurResult<ImageData>>() {}.type
        currentCall.value = imgurApi.uploadImageUrl(
            repository.getAuthorization(uploadToAccount),
            imageUrl,
            album,
            "url"
        )
        val result: ImgurResult<ImageData>? = repository.execute(resultType, currentCall, error)
        yield()

        handleUploadResult(result, error, uploadParams)
    }

    /**
     * Rebuilds the ongoing notification under id 2 on each call. A max of 0 gives an indeterminate
     * bar, as updateProgressMain uses before bytes flow.
     */
    private fun showProgressNotification(max: Int, progress: Int) {
        NotificationCompat.Builder(this, "PROGRESS").apply {
            setSmallIcon(R.drawable.round_cloud_upload_24)
            setContentTitle(getString(R.string.uploading))
            setContentText("${completedCount + 1} / $totalCount")
            setContentIntent(NotificationHelper.mainPendingIntent(this@UploadService))
            setProgress(max, progress, max == 0)
            setAutoCancel(true)
            addAction(R.drawable.icon, getString(android.R.string.cancel), cancelPendingIntent())
            setPriority(NotificationCompat.PRIORITY_LOW)
        }.also {
            NotificationHelper.notificationManager().notify(2, it.build())
        }
    }

    /**
     * Uses id 1 on the REPORT channel, separate from progress id 2, so the result stays after the
     * foreground notification goes. A null error leaves the content text empty.
     */
    private fun showResultNotification(error: ApiResult?) {
        val icon = if (error == null) {
            R.drawable.round_cloud_done_24
        } else {
            R.drawable.round_error_24
        }

        val text = if (error == null) {
            getString(R.string.upload_complete)
        } else {
            getString(R.string.upload_failed)
        }

        NotificationCompat.Builder(this, "REPORT").apply {
            setSmallIcon(icon)
            setContentTitle(text)
            setContentText(error?.error)
            setContentIntent(NotificationHelper.mainPendingIntent(this@UploadService))
            setStyle(NotificationCompat.BigTextStyle().bigText(error?.error))
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_LOW)
        }.also {
            NotificationHelper.notificationManager().notify(1, it.build())
        }
    }

    /**
     * Called from IO code, so it launches on the main scope and returns at once. The notification
     * and listener updates follow asynchronously, and do not run at all once the scope is
     * cancelled.
     */
    private fun updateProgressMain(
            status: String,
            name: String,
            size: String
    ) {
        launch {
            showProgressNotification(0, 0)
            listener?.onProgressStatus(totalCount, completedCount + 1, ProgressExtraStatus(status, name, size))
        }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means every call yields the same PendingIntent. The
     * immutability flag is one the platform demands on newer releases.
     */
    private fun cancelPendingIntent(): PendingIntent {
        val cancelIntent = Intent(this, UploadService::class.java)
        cancelIntent.action = "CANCEL_UPLOAD"
        return PendingIntent.getService(this, 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Copies the Uri to a temp file and lets Compressor scale it within maxDimension on each side,
     * at the given quality, aiming for at most maxBytes. It then reads the result and deletes both
     * files.
     */
    private suspend fun compressAndResetOrientation(
            context: Context,
            imageUri: Uri,
            maxBytes: Long,
            maxDimension: Int,
            quality: Int
    ): ByteArray {
        val file = File("${tempDirectory()}/${imageUri.toString().toSafeFileName()}")
        imageUri.saveTo(this, file)

        val compressedFile = Compressor.compress(context, file) {
            default(width = maxDimension, height = maxDimension, quality = quality)
            size(maxBytes)
        }

        // Orientation is reset only with the "reset rotation" setting on, the same condition as the
        // direct-read path.
        if (AppSettings.INSTANCE.getResetOrientation()) {
            compressedFile.resetOrientation()
        }

        val bytes = compressedFile.readBytes()
        file.delete()
        compressedFile.delete()
        return bytes
    }

    /**
     * Runs on main so the notification, the listener call and cleanup happen in that order on one
     * thread; cleanup comes last because it drops the listener.
     */
    private suspend fun uploadFailed(error: ApiResult) {
        withContext(Dispatchers.Main) {
            showResultNotification(error)
            listener?.onError(error)
            cleanup(this@UploadService)
        }
    }

    /**
     * Data present means success. A null result or missing data falls back to the error that
     * execute filled in.
     */
    private suspend fun handleUploadResult(
            result: ImgurResult<ImageData>?,
            error: ApiResult,
            uploadParams: UploadParams
    ) {
        result?.data?.let { imageData ->
            if (uploadParams.uploadToAccount) imageData.account_url = AppSettings.INSTANCE.getAccountUsername() else imageData.account_url = null
            imageData.albumId = uploadParams.albumId
            imageData.category = uploadParams.categoryId
            uploadSuccess(imageData, uploadParams)
        } ?: run {
            uploadFailed(error)
        }
    }

    /**
     * Records one uploaded image and notifies the listener; after the last image of the run, it
     * creates the album and runs the completion step.
     */
    private suspend fun uploadSuccess(imageData: ImageData, uploadParams: UploadParams) {
        val repository = SingleRepository.instance
        val history = History(
            historyId = 0L,
            link = imageData.link ?: "",
            post = imageData.datetime,
            url = imageData.link ?: "",
            deleteHash = imageData.deletehash ?: "",
            category = imageData.category,
            accountUsername = imageData.account_url ?: "",
            albumId = imageData.albumId ?: ""
        )
        // The insert returns the new row ids. The first is kept so a later update of this entry
        // hits the same row.
        history.historyId = repository.getHistoryDao().insert(history)[0]
        uploadedUrls.add(history.url)

        // Kept for album creation only when the run names an album.
        if (uploadParams.albumName.isNotEmpty()) {
            albumEntries.add(history)
        }

        withContext(Dispatchers.Main) {
            listener?.onUploadDone()
        }

        // The increment happens before the compare: with totalCount 3, the third success makes it
        // 3 and finishes the run. A failed image never increments, but its failure has already
        // stopped the service.
        if (++completedCount == totalCount) {
            if (albumEntries.isNotEmpty()) {
                // The album is built from the images' delete hashes. If createAlbum returns null,
                // the entries keep their earlier albumId.
                val hashes = arrayListOf<String>()
                albumEntries.forEach {
                    hashes.add(it.deleteHash)
                }
                with(SingleRepository.instance) {
                    createAlbum(
                            uploadParams.albumName,
                            false,
                            hashes
                    )?.let { albumData ->
                        albumEntries.forEach {
                            it.albumId = albumData.id ?: ""
                            SingleRepository.instance.getHistoryDao().update(it)
                        }
                    }
                }
            }

            // The completion step is handed this service and run on the main thread.
            withContext(Dispatchers.Main) {
                app.service.upload.UploadCompleteCoroutine(this@UploadService).run()
            }
        }
    }

    /**
     * Order matters: the listener goes first so nothing reports after cleanup. Then the HTTP call
     * and the scope are cancelled, and the service stops, which leads to onDestroy.
     */
    private fun cleanup(uploadService: UploadService) {
        uploadService.run {
            listener = null
            currentCall.value?.cancel()
            cancel()
            stopSelf()
        }
    }
}
