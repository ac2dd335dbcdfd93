package app.settings

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity

class ResetSortingJob(private val activity: SettingsActivity, private val sortOrder: String) {
    suspend operator fun invoke() {
        activity.processingDone(sortOrder) { activity.showCompletedSnackbar() }
    }
}
