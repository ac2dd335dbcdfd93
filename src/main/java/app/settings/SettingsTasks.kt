package app.settings

import android.content.Context
import android.net.Uri
import app.api.SingleRepository
import app.history.HistoryDao
import com.garlenia.tuchuang.architecture.model.room.AppDatabase
import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The backup as a processing-dialog task: [backup] into the picked folder. */
class BackupCoroutine(private val activity: SettingsActivity, private val treeUri: Uri?, unused: Continuation<*>?) :
    suspend (CoroutineScope, String) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, tag: String) = backup(activity, treeUri, tag)
}

/** The restore as a processing-dialog task: [restore] from the picked file. */
class RestoreCoroutine(private val activity: SettingsActivity, private val fileUri: Uri?, unused: Continuation<*>?) :
    suspend (CoroutineScope, String) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, tag: String) = restore(activity, fileUri, tag)
}

/** The history table's DAO under the name the restore reads. */
val SingleRepository.recordDao: HistoryDao get() = historyDao

/** The number of history records. */
fun HistoryDao.count(): Int = countAll()

/** The database file's path, called with its argument named. */
fun AppDatabase.DatabasePaths.getDatabasePath(context: Context): String = getDatabasePath(context)

/** The database folder, called with its argument named. */
fun AppDatabase.DatabasePaths.getDatabaseDirectory(context: Context): String = getDatabaseDirectory(context)
