package app.main.history

import app.api.SingleRepository
import app.history.HistoryDao
import app.upload.ApiResult
import app.upload.UploadMission
import com.garlenia.tuchuang.architecture.activity.main.MainActivity
import kotlinx.coroutines.CoroutineScope

// The history tasks' names for the fragment's and its activity's members.

/** Offers the running batch's cancel (the undo of a batch) on the processing dialog. */
internal fun MainActivity.showUndo(onCancel: () -> Unit) = setProcessingCancel(onCancel)

internal fun HistoryFragment.imageActivity(): MainActivity = hostActivity

/** The processing dialog's detail line. */
internal var MainActivity.processingDetail: String
  get() = findProcessingDialog()?.binding?.titleText?.text?.toString() ?: ""
  set(detail) = setProcessingDetail(detail)

/** The app's data: the history rows live in the shared repository. */
internal fun HistoryFragment.appComponent(): SingleRepository = viewModel.repository

internal fun SingleRepository.database(): SingleRepository = this

internal fun SingleRepository.historyDao(): HistoryDao = historyDao

internal fun SingleRepository.fetchAlbumImages(albumId: String, result: ApiResult) = getAlbumImages(albumId, result)

/** Ends the task: closes its dialog, reports the mission and observes the list again. */
internal suspend fun HistoryFragment.finishProcessing(tag: String, task: UploadMission) = taskResultHandle(tag, task)

/** Ends the task: closes its dialog, then runs [block] on the main thread. */
internal suspend fun HistoryFragment.runProcessingTask(tag: String, block: (suspend CoroutineScope.() -> Unit)? = null) =
  completeTask(tag, block)
