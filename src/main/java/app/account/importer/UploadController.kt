/*
 * Runs image uploads from the main screen: it picks images from the camera or the system picker,
 * chooses between account and anonymous upload and an optional album, then starts UploadService
 * and binds to it so this controller receives its progress, error and success callbacks. Control
 * runs uploadUris → startUpload → uploadInBackground or checkAlbumThenUpload → album dialogs →
 * startUploadService → bindUploadService, and the service connection then registers this object as
 * the service's listener. The bound flag is shared by bindUploadService and onError, so a run must
 * end in onError before a new bind can happen. It also writes uploaded images into history and
 * updates the stored credit and success counters.
 */
package app.account.importer

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.provider.MediaStore
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.activity.tasks.BaseActivity
import app.download.AppSettings
import app.download.ApiLimitHelper
import app.ui.DateFormats
import app.api.SingleRepository
import app.ui.binding.EditTextGeneralBinding
import app.ui.support.Strings
import app.upload.UploadParams
import app.history.History
import app.upload.ApiResult
import app.util.UiUtils
import app.util.afterTextChanged
import app.util.cancelButton
import app.util.hideDialog
import app.util.okButton
import app.util.setPositiveButtonDisabled
import app.util.showDialog
import app.util.showKeyboard
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.main.MainActivity
import com.garlenia.tuchuang.architecture.model.api.ImageData
import com.garlenia.tuchuang.service.UploadService
import java.io.File
import java.util.Date
import java.util.Objects
import timber.log.Timber

/**
 * The two launchers are supplied by the activity; this class only starts them with the camera and
 * picker intents, and their results are handled elsewhere.
 */
class UploadController(
    private val mainActivity: MainActivity,
    private val cameraResultLauncher: ActivityResultLauncher<Intent>,
    private val safResultLauncher: ActivityResultLauncher<Intent>
) : UploadService.UploadListener {

    val urlInputHelper = UrlInputHelper(mainActivity)
    val importDialogBuilder = ImportDialogBuilder(mainActivity)

    /** Creates the named album on the account, then uploads into it (AlbumNameCallback). */
    fun createAlbumThenUpload(albumName: String, uploadParams: UploadParams) =
        BaseActivity.launchIOWithProcessing(mainActivity) { tag ->
            UploadAccountCoroutine(mainActivity, albumName, uploadParams, this@UploadController)(tag)
        }
    /**
     * Set only after bindService succeeds and cleared only in onError; while true,
     * bindUploadService returns early and does not bind twice.
     */
    private var bound = false

    /**
     * Forwards the service's counts to the activity's default processing progress.
     */
    override fun showProgress(total: Int, current: Int) {
        BaseActivity.setProcessingProgressDefault(mainActivity, total, current)
    }

    /**
     * Does nothing when no processing dialog is showing. The cancel action sends a CANCEL_UPLOAD
     * start command to the service instead of calling it directly, and it is set again on every
     * progress update.
     */
    override fun onProgress(total: Int, current: Int, status: UploadService.UploadStatus) {
        val dialog = BaseActivity.findProcessingDialog(mainActivity) ?: return
        dialog.setStatusText(status.statusText)
        dialog.setProgress(0, 0, true)
        dialog.setProgressText("$current / $total")
        dialog.setDetailText(status.longText, status.shortText)

        dialog.setCancelAction {
            val intent = Intent(mainActivity, UploadService::class.java)
            intent.action = "CANCEL_UPLOAD"
            mainActivity.startService(intent)
        }
    }

    override fun onError(error: ApiResult) {
        // The run is over, whatever its outcome: its processing dialog closes.
        mainActivity.dismissProcessing(mainActivity.baseViewModel.lastTag())
        // Unbinding here clears bound, so the next startUploadService can bind again.
        if (bound) {
            mainActivity.unbindService(serviceConnection)
            bound = false
        }
        // An empty result means the run succeeded: show the completion snackbar and notify the
        // rating helper.
        if (error.isEmpty()) {
            val snackbar = mainActivity.makeIndefiniteSnackbar(
                "${mainActivity.getString(R.string.upload_complete)}\n${mainActivity.getString(R.string.link_copied)}"
            )
            snackbar?.show()
            mainActivity.ratingHelper.uploadComplete()
        } else if (error.message.equals(Strings.permissionDenied, true)) {
            val builder = AlertDialog.Builder(mainActivity)
                .setTitle(R.string.upload)
                .setCancelable(false)
                .okButton()
            val hasPermission = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).all { ContextCompat.checkSelfPermission(mainActivity, it) == PackageManager.PERMISSION_GRANTED }
            // If both storage permissions are already granted, a fixed explanation is shown;
            // otherwise the raw message is shown and dismissing it asks for storage permission.
            if (hasPermission) {
                builder.setMessage("The method used by the app you are sharing the URL to is too old, the android system has been blocked it.")
            } else {
                builder.setMessage(error.message)
                    .setOnDismissListener { mainActivity.askExternalStoragePermission() }
            }
            val dialog = builder.show()
            dialog.showDialog()
            dialog.hideDialog()
        } else {
            UiUtils.showError(mainActivity, mainActivity.getString(R.string.upload), error)
        }
    }

    /**
     * Marks the history fragment for refresh only when it shows category -2, then takes one credit
     * without going below zero: 5 becomes 4, while 1, 0 or a negative value all become 0.
     */
    override fun onSuccess() {
        val historyFragment = mainActivity.findHistoryFragment()
        if (historyFragment != null && historyFragment.categoryId == -2) {
            historyFragment.refresh = true
        }
        // Throws NullPointerException when limitLazy is null, so nothing below runs in that case.
        Objects.requireNonNull(ApiLimitHelper.limitLazy)
        val credits = AppSettings.credits()
        if (credits > 1) {
            AppSettings.setCredits(credits - 1)
        } else {
            AppSettings.setCredits(0)
        }
        // inc() returns the current count plus one; that value is what gets written under
        // UPLOAD_SUCCESS.
        val uploadCountSuccess = AppSettings.INSTANCE.uploadSuccess.inc()
        c.g.a.c.w.AppHelpers.putPreference(AppSettings.INSTANCE.settings, "UPLOAD_SUCCESS", uploadCountSuccess)
    }

    /**
     * Account upload that first lets the user pick an album. The album list is fetched on the IO
     * path, and a fetch error shows a message and ends the flow without uploading.
     */
    fun uploadInBackground(uploadParams: UploadParams) {
        uploadParams.isUploadInBackground = true
        // Without "create album", the album step is skipped and the upload starts directly.
        if (!AppSettings.INSTANCE.isCreateAlbum) {
            startUploadService(uploadParams)
            return
        }
        BaseActivity.launchIOWithProcessing(mainActivity) { processingId ->
            val result = ApiResult()
            val albums = SingleRepository.instance.value.getAllUserAlbums(AppSettings.INSTANCE.accountUsername, result)
            if (!result.isEmpty()) {
                BaseActivity.processingDoneDefault(mainActivity, processingId) {
                    UiUtils.showError(mainActivity, mainActivity.getString(R.string.album), result)
                }
                return@launchIOWithProcessing
            }
            // First entry creates a new album, the rest pick an existing one
            val entries = mutableListOf(mainActivity.getString(R.string.upload_create_album))
            entries.addAll(albums.map { album ->
                if (album.title.isNullOrBlank()) mainActivity.getString(R.string.no_title) else album.title
            })
            BaseActivity.processingDoneDefault(mainActivity, processingId) {
                val builder = UiUtils.singleChoiceDialog(
                    mainActivity,
                    mainActivity.getString(R.string.album),
                    entries.toTypedArray(),
                    0,
                    false
                ) { position ->
                    if (position == 0) {
                        // Creating an album: the callback receives the typed name, cancel falls
                        // back to uploadIfAllowed, and skip uploads without an album.
                        showAlbumDialog(
                            AlbumNameCallback(mainActivity, uploadParams, this@UploadController),
                            { uploadIfAllowed(uploadParams) },
                            { startUploadService(uploadParams) }
                        )
                    } else {
                        val album = albums[position - 1]
                        // A missing id or deletehash is sent as an empty string.
                        uploadParams.albumId = album.id ?: ""
                        uploadParams.albumHash = album.deletehash ?: ""
                        startUploadService(uploadParams)
                    }
                }
                // Cancelling the list calls uploadIfAllowed, which only restarts when the token is
                // valid and the upload mode is 2, so the account-or-anonymous question appears
                // again.
                builder.cancelButton(onCancel = { uploadIfAllowed(uploadParams) })
                builder.setNeutralButton(
                    R.string.skip,
                    SkipAlbumClickListener(this@UploadController, uploadParams)
                )
                builder.show()
            }
        }
    }

    /**
     * With showProgressDialog true, this only reattaches to a service instance that already exists
     * and creates a processing dialog for it. With false, startUploadService has already made the
     * dialog. If bindService fails, bound stays false.
     */
    fun bindUploadService(showProgressDialog: Boolean) {
        if (showProgressDialog && UploadService.instance == null) {
            return
        }
        if (bound) {
            return
        }
        if (!mainActivity.bindService(Intent(mainActivity, UploadService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)) return
        if (showProgressDialog) BaseActivity.createProcessingDialog(mainActivity)
        bound = true
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The listener is set on the static service instance; the binder is only checked for
            // its type.
            if (service is UploadService.UploadBinder) {
                UploadService.instance?.listener = this@UploadController
            }
        }

        // Disconnection leaves bound and the listener unchanged.
        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    /**
     * Asks for an album name, defaulting to the current time in TIMESTAMP_FORMAT. The skip button
     * is added only when onSkip is given.
     */
    private fun showAlbumDialog(callback: (String) -> Unit, onCancel: (() -> Unit)?,
                                onSkip: (() -> Unit)?) {
        val dialogBinding = EditTextGeneralBinding.inflate(LayoutInflater.from(mainActivity))
        dialogBinding.message.apply {
            setText(R.string.upload_create_album_hint)
            visibility = View.VISIBLE
        }
        dialogBinding.inputLayout.apply {
            // The counter limit and the LengthFilter both use 255, so the shown count matches what
            // can be typed.
            counterMaxLength = 255
            hint = mainActivity.getString(R.string.name)
        }
        dialogBinding.editText.apply {
            filters = arrayOf(InputFilter.LengthFilter(255))
            setText(DateFormats.TIMESTAMP_FORMAT.format(Date()))
        }
        val alertDialog = AlertDialog.Builder(mainActivity)
            .setTitle(R.string.upload_create_album)
            .setView(dialogBinding.root)
            .okButton { callback(dialogBinding.editText.text.toString()) }
            .cancelButton(onCancel = { onCancel?.invoke() })
            .setCancelable(false)
            .apply {
                if (onSkip != null) {
                    setNeutralButton(R.string.skip, ActionClickListener(onSkip))
                }
            }
            .show()
        val nameInput = dialogBinding.editText
        nameInput.showKeyboard()
        // OK is disabled only after an edit leaves the text blank; the prefilled timestamp keeps
        // it enabled at first.
        nameInput.afterTextChanged { alertDialog.setPositiveButtonDisabled(it.isNullOrBlank()) }
    }

    /**
     * Inserts one history row per image inside a single IO job, with forced progress for each
     * image.
     */
    fun addToHistory(images: List<ImageData>) {
        if (images.isEmpty()) {
            return
        }

        BaseActivity.launchIOWithProcessing(mainActivity) { processingId ->
            val imagesSize = images.size
            // Timestamps are in seconds and end just before now in list order: 3 images at 1000
            // get 997, 998 and 999.
            val creationTime = System.currentTimeMillis() / 1000
            for (i in images.indices) {
                BaseActivity.setProcessingProgressDefault(mainActivity, imagesSize, i + 1, force = true)
                val imageData = images[i]
                val history = History(
                    historyId = 0L,
                    link = imageData.link ?: "",
                    timeStamp = creationTime - (imagesSize) + i,
                    thumbnailUrl = imageData.link ?: "",
                    deleteHash = imageData.deletehash ?: "",
                    categoryId = mainActivity.categoryId(),
                    accountUrl = imageData.account_url ?: "",
                    albumId = imageData.albumId ?: ""
                )
                val insertResult =
                    SingleRepository.instance.value.historyDao.insertHistories(history)
                // The first value returned by the insert is stored as the row's id.
                history.historyId = insertResult[0]
                // Only the current tab's history fragment is flagged, and only when it shows
                // category -2.
                val fragment = mainActivity.findHistoryFragment(mainActivity.currentTab())
                if (fragment != null && fragment.categoryId == -2) {
                    fragment.refresh = true
                }
            }

            BaseActivity.processingDoneDefault(mainActivity, processingId)
        }
    }


/**
 * An empty list returns without showing a processing dialog. Otherwise the URIs become strings in
 * UploadParams, and startUpload runs once processing is done.
 */
fun uploadUris(images: List<Uri>) {
    if (images.isEmpty()) {
        return
    }
    BaseActivity.launchIOWithProcessing(mainActivity) { processingId ->
        val uris = ArrayList<String>()
        images.forEach { uris.add(it.toString()) }
        val uploadParams = UploadParams(uris, false, false, "", "", "", mainActivity.categoryId())

        BaseActivity.processingDoneDefault(mainActivity, processingId) {
            startUpload(uploadParams)
        }
    }
}

/**
 * The photo file is named from the encoded current time in the camera directory. Its URI is kept
 * on the activity so the camera result can find it. Any failure is logged and shown as a toast.
 */
fun launchCamera() {
    try {
        val fileName = "${
            UiUtils.encodeFileName(
                System.currentTimeMillis().toString()
            )
        }.jpg"
        val imageFile = File(Strings.cameraDir.value as File, fileName)
        mainActivity.cameraUri = UiUtils.fileUri(imageFile)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mainActivity.cameraUri)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        cameraResultLauncher.launch(intent)
    } catch (error: Exception) {
        Timber.e(error)
        UiUtils.showToast(mainActivity, mainActivity.getString(R.string.camera))
    }
}

/**
 * Requests any image type, allows multiple selection, and limits results to openable content.
 */
fun pickImages() {
    val intent = Intent(Intent.ACTION_GET_CONTENT)
    intent.type = "image/*"
    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    intent.addCategory(Intent.CATEGORY_OPENABLE)
    safResultLauncher.launch(intent)
}

/**
 * Without a valid access token the upload always goes through checkAlbumThenUpload. With one, mode
 * 0 lists albums, mode 1 asks only for a new album name, mode 2 asks which identity to use, and
 * any other value does nothing.
 */
fun startUpload(uploadParams: UploadParams) {
    if (!AppSettings.INSTANCE.isAccessTokenValid) {
        checkAlbumThenUpload(uploadParams)
        return
    }
    when (AppSettings.INSTANCE.uploadToWhere) {
        0 -> uploadInBackground(uploadParams)
        1 -> checkAlbumThenUpload(uploadParams)
        // 2: ask whether to upload with the account or anonymously
        2 -> AlertDialog.Builder(mainActivity)
            .setTitle(R.string.upload_by)
            .setItems(
                arrayOf(
                    AppSettings.INSTANCE.accountUsername,
                    mainActivity.getString(R.string.anonymous_upload)
                ),
                UploadChoiceListener(
                    this,
                    uploadParams
                )
            )
            .setPositiveButton(android.R.string.cancel) { _, _ -> }
            .setCancelable(false)
            .show()
    }
}

/**
 * Foreground upload. Without album creation it starts at once. With it, a confirmed name goes into
 * uploadParams.name, skip starts without a name, and cancel falls back to uploadIfAllowed.
 */
fun checkAlbumThenUpload(uploadParams: UploadParams) {
    uploadParams.isUploadInBackground = false
    if (!AppSettings.INSTANCE.isCreateAlbum) {
        startUploadService(uploadParams)
        return
    }
    showAlbumDialog({ albumName ->
            uploadParams.name = albumName
            startUploadService(uploadParams)
        }, { uploadIfAllowed(uploadParams) },
        { startUploadService(uploadParams) }
        )
}

/**
 * The processing dialog is created before the service starts so early progress has a dialog to
 * update. From Android O on, the service must be started as a foreground service.
 */
fun startUploadService(uploadParams: UploadParams) {
    val intent = Intent(mainActivity, UploadService::class.java)
    intent.putExtra("UPLOAD_PARAMS", uploadParams)
    BaseActivity.createProcessingDialog(mainActivity)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        mainActivity.startForegroundService(intent)
    } else {
        mainActivity.startService(intent)
    }
    // Passing false binds without creating a second processing dialog.
    bindUploadService(false)
}

fun uploadIfAllowed(uploadParams: UploadParams) {
    // Re-enters startUpload only in ask mode with a valid token; otherwise cancelling ends the
    // flow.
    if (AppSettings.INSTANCE.isAccessTokenValid && AppSettings.INSTANCE.uploadToWhere == 2) startUpload(uploadParams)
}
}

/** A history row as the controller names its fields. */
private fun History(
    historyId: Long, link: String, timeStamp: Long, thumbnailUrl: String, deleteHash: String, categoryId: Int,
    accountUrl: String, albumId: String
) = app.history.History(historyId, thumbnailUrl, timeStamp, link, deleteHash, categoryId, accountUrl, albumId)
