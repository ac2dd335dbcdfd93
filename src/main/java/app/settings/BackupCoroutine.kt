/*
 * Copies the app's Room database file into a new file inside a user-chosen document tree, then
 * reports the result on the activity. The write-ahead log is checkpointed first so the copied file
 * holds all committed rows. Any exception along the way, including a null tree URI or a null from
 * the document calls, turns into a false result. A false result shows the toast instead of the
 * completed snackbar.
 */
package app.settings

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import androidx.sqlite.db.SimpleSQLiteQuery
import app.activity.tasks.processingDoneDefault
import app.ui.support.AppHolder
import app.util.showToast
import com.garlenia.tuchuang.R
import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity
import com.garlenia.tuchuang.architecture.model.room.AppDatabase
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import timber.log.Timber

suspend fun backup(
    activity: SettingsActivity,
    treeUri: Uri?,
    logTag: String,
) {
    val repository = activity.repositoryHolder.repository
    Timber.d("treeUri: $treeUri")
    val success = try {
        if (treeUri == null) throw IllegalArgumentException("treeUri is null")
        // Resolves to <external files dir>/RoomDB/history.db, or the same path under internal
        // storage when no external files directory is available.
        val dbFile = File(
            (activity.getExternalFilesDir(null)
                ?: activity.filesDir).toString() + "/RoomDB/" + "history.db"
        )

        repository.database
        // flush the write-ahead log into the database file before copying it
        AppDatabase.INSTANCE?.categoryDao()?.queryCount(SimpleSQLiteQuery("pragma wal_checkpoint(full)"))
        AppDatabase.INSTANCE?.historyDao()?.queryCount(SimpleSQLiteQuery("pragma wal_checkpoint(full)"))

        // The whole database is read into memory before the target file is created.
        val bytes = FileInputStream(dbFile).use { it.readBytes() }

        DocumentFile.fromTreeUri(AppHolder.app, treeUri)!!.createFile(
            "application/octet-stream", repository.createBackupName()
        )!!.uri.let { uri ->
            activity.contentResolver.openFileDescriptor(uri, "w")!!.use { fd ->
                FileOutputStream(fd.fileDescriptor).use { fos ->
                    fos.write(bytes)
                }
            }
        }
        true
    } catch (e: Exception) {
        Timber.e(e)
        false
    }

    activity.processingDoneDefault(
        logTag,
    ) {
        if (success) {
            activity.showCompletedSnackbar()
        } else {
            showToast(activity, activity.getString(R.string.backup))
        }
    }
}
