/*
 * Replaces the app's database with the bytes of a user-picked file, keeping the current database
 * as a renamed copy so it can be put back. The open instance is closed first so the file can be
 * swapped. The new file is accepted only if its record table holds at least one row. On success,
 * older backup files in the database directory are deleted and a non-cancelable dialog offers a
 * restart; on any failure a toast is shown.
 */
package app.settings

import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.activity.tasks.processingDoneDefault
import app.api.BackupFileFilter
import app.download.AppSettings
import app.ui.support.AppHolder
import app.util.setDefaultPositive
import app.util.showToast
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity
import com.garlenia.tuchuang.architecture.model.room.AppDatabase
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber

suspend fun restore(
    activity: SettingsActivity,
    fileUri: Uri?,
    logTag: String,
) {
    val repository = activity.repositoryHolder.repository
    Timber.d("fileUri: $fileUri")
    var success = true

    try {
        if (fileUri == null) throw IllegalArgumentException("fileUri is null")
        repository.database.closeInstance()

        AppDatabase.paths.let { paths ->
            val dbFile = File(paths.getDatabasePath(context = activity))
            val dbDir = paths.getDatabaseDirectory(context = activity)
            // The saved copy is named like a backup, so it matches the backup filter used below
            // and is the one name that cleanup skips.
            val history = File("$dbDir/${repository.createBackupName()}")
            dbFile.renameTo(history)  // 生成备份文件

            // a file that can't be read or has no records rolls back
            try {
                val bytes = AppHolder.app.contentResolver.openInputStream(fileUri)?.use { inputStream ->
                    inputStream.readBytes()
                }
                FileOutputStream(dbFile).use { it.write(bytes!!) }

                // check the record count, and rollback
                val historySize = repository.recordDao.count()
                Timber.d("new db historySize: $historySize")
                // Zero rows counts as an invalid file; the database is closed again so the
                // rollback below can replace the file.
                if (historySize < 1) {
                    repository.database.closeInstance()
                    throw Exception("new db's size is 0")
                }
            } catch (e: Exception) {
                Timber.e(e)
                dbFile.delete()
                history.renameTo(dbFile)
                // Rethrowing sends control to the outer catch, which marks the restore as failed.
                throw Exception(e)
            }

            // 删除以前缓存文件
            File(dbDir).listFiles(BackupFileFilter.INSTANCE)?.let { nowList ->
                for (f in nowList) {
                    if (f.name != history.name) {
                        Timber.d("delete previous bak: $f")
                        f.delete()
                    }
                }
            }
        }

    } catch (e: Exception) {
        success = false
        Timber.e(e)
    }

    activity.processingDoneDefault(
        logTag,
    ) {
        if (success) {
            AppSettings.INSTANCE.removeValue("CATEGORY_HOME")

            val dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.restore)
                .setMessage(R.string.restart_right_now)
                .setCancelable(false)
            dialog.setDefaultPositive {
                AppHolder.app.restartApp()
            }
            dialog.show()
        } else {
            showToast(activity, activity.getString(R.string.restore))
        }
    }
}
