/*
 * Builds the settings screen from the activity_settings layout by hand, gives each row its own
 * click listener and fills every summary once from AppSettings.INSTANCE at creation. Backup and
 * restore start through the two activity-result launchers, whose callbacks get this activity and
 * reach the repository through the activity-scoped SettingsViewModel. The companion's label and
 * picker functions need only a Context, so the copy-format and upload-target pickers can run from
 * another screen and report back through the onComplete they are given.
 */
package com.garlenia.tuchuang.architecture.activity.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import app.activity.tasks.BaseActivity
import app.download.AppSettings
import app.settings.BackupRestoreClickListener
import app.settings.CacheCleanClickListener
import app.settings.CacheSizeClickListener
import app.settings.CancelDeleteFormatAction
import app.settings.CopyFormatAction
import app.settings.CopyFormatClickListener
import app.settings.CreateAlbumListener
import app.settings.LanguageClickListener
import app.settings.RemoveCopyFormatListener
import app.settings.ResetOrientationListener
import app.settings.RestoreResultCallback
import app.settings.BackupResultCallback
import app.settings.ScheduleClickListener
import app.settings.SettingsViewModel
import app.settings.UploadByClickListener
import app.settings.CopyFormatRowClickListener
import app.settings.SettingsCloseListener
import app.settings.SortOrderClickListener
import app.settings.ThemeClickListener
import app.ui.LocaleUtils
import app.ui.binding.AppBarBinding
import app.ui.binding.AppBarCoordinatorBinding
import app.ui.binding.SettingsContentBinding
import app.util.cancelButton
import com.garlenia.tuchuang.R

/**
 * The settings screen. Its pickers for the copy format and the upload target are also opened from
 * the main screen's quick-settings popup.
 */
class SettingsActivity : BaseActivity() {

    /**
     * Lateinit and assigned in onCreate, so reading it earlier, for example through
     * getSnackbarContainer, throws.
     */
    lateinit var binding: AppBarCoordinatorBinding

    /** Picks the folder a backup goes to; the result starts the backup. */
    @JvmField
    val openDocumentTreeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(BackupResultCallback(this)))

    /** Picks the backup file to restore; the result asks to confirm the restore. */
    @JvmField
    val getContentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(RestoreResultCallback(this)))

    /**
     * The StartActivityForResult contract needs an ActivityResultCallback<ActivityResult>, so the
     * backup and restore callbacks are cast unchecked; a callback typed for anything else would
     * fail only when a result arrives.
     */
    @Suppress("UNCHECKED_CAST")
    private fun resultCallback(callback: ActivityResultCallback<*>) = callback as ActivityResultCallback<ActivityResult>

    /** The view model that holds the repository, as the backup and restore read it. */
    val repositoryHolder: SettingsViewModel get() = getViewModel(this)

    /**
     * Both launchers are registered as field initializers before this runs, because registration
     * must happen before the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        val coordinator = findViewById<CoordinatorLayout>(R.id.coordinator)
        // The same CoordinatorLayout is passed as the root and as the coordinator, so the snackbar
        // container is that coordinator.
        binding = AppBarCoordinatorBinding(
            coordinator, AppBarBinding.bind(findViewById(R.id.appbar_layout)),
            SettingsContentBinding.bind(findViewById(R.id.content)), coordinator
        )
        binding.appBar.toolbar.setTitle(R.string.settings)
        binding.appBar.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        binding.appBar.toolbar.setNavigationOnClickListener(SettingsCloseListener(this))
        binding.content.apply {
            // Each row's listener holds this activity; nothing here refreshes the summaries later,
            // so a listener that changes a setting has to update its own summary.
            themeRow.setOnClickListener(ThemeClickListener(this@SettingsActivity))
            languageRow.setOnClickListener(LanguageClickListener(this@SettingsActivity))
            uploadByRow.setOnClickListener(UploadByClickListener(this@SettingsActivity))
            copyFormatRow.setOnClickListener(CopyFormatRowClickListener(this@SettingsActivity))
            sortingRow.setOnClickListener(SortOrderClickListener(this@SettingsActivity))
            cacheSizeRow.setOnClickListener(CacheSizeClickListener(this@SettingsActivity))
            cleanUpRow.setOnClickListener(CacheCleanClickListener(this@SettingsActivity))
            scheduleRow.setOnClickListener(ScheduleClickListener(this@SettingsActivity))
            backupRow.setOnClickListener(BackupRestoreClickListener(this@SettingsActivity))
            // Each switch is checked before its listener is attached, so restoring the stored
            // value does not fire the listener.
            createAlbumSwitch.isChecked = AppSettings.INSTANCE.isCreateAlbum
            createAlbumSwitch.setOnCheckedChangeListener(CreateAlbumListener.instance)
            resetOrientationSwitch.isChecked = AppSettings.INSTANCE.resetOrientation
            resetOrientationSwitch.setOnCheckedChangeListener(ResetOrientationListener.instance)
            themeSummary.text = currentThemeName()
            languageSummary.text = currentLanguageName()
            uploadBySummary.text = getUploadByLabel(this@SettingsActivity)
            copyFormatSummary.text = getCopyFormatLabel(this@SettingsActivity)
            cacheSizeSummary.text = cacheSizeText()
            scheduleSummary.text = cleanupScheduleText()
        }
    }

    override fun getSnackbarAnchorView(): View = findViewById(R.id.snackbar_anchor)

    override fun getSnackbarContainer(): View = binding.coordinator

    /** The name of the stored night mode, as the theme picker lists it. */
    fun currentThemeName(): String = getString(
        when (AppSettings.INSTANCE.uiMode) {
            // Only these three modes have their own name; any other stored value, MODE_NIGHT_NO
            // included, reads as light mode.
            AppCompatDelegate.MODE_NIGHT_YES -> R.string.mode_night_dark_mode
            AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY -> R.string.mode_night_auto_battery
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> R.string.mode_night_follow_system
            else -> R.string.mode_night_light_mode
        }
    )

    /** The saved language's name, or "auto" when none is saved. */
    fun currentLanguageName(): String =
        runCatching { LocaleUtils.readSavedLocale(this) }.getOrNull()?.displayName ?: getString(R.string.language_auto)

    /** The cleaning schedule as the schedule picker lists it. */
    fun cleanupScheduleText(): String = when (val days = AppSettings.INSTANCE.cleanupSchedule) {
        // 0 reads as no schedule and 1 as every day; any other count is the number, a space and
        // the days string, e.g. 7 gives "7 " plus that string.
        0 -> getString(R.string.no_schedule)
        1 -> getString(R.string.everyday)
        else -> "$days ${getString(R.string.days)}"
    }

    /** The image cache size as the size picker lists it. */
    fun cacheSizeText(): String = when (val size = AppSettings.INSTANCE.imageCacheSize) {
        // Only exactly 1_000_000_000 shows as 1 GB; other sizes are whole megabytes by integer
        // division, so 500_000_000 gives "500 MB" and 1_500_000 gives "1 MB".
        1_000_000_000L -> "1 GB"
        else -> "${size / 1_000_000} MB"
    }

    companion object {
        /**
         * A ViewModelProvider scoped to the activity returns the same SettingsViewModel on every
         * call and keeps it across configuration changes.
         */
        @JvmStatic
        fun getViewModel(activity: SettingsActivity): SettingsViewModel = ViewModelProvider(activity).get(SettingsViewModel::class.java)

        /** The current copy format, or the plain-link label when none is set. */
        fun getCopyFormatLabel(context: Context): String =
            AppSettings.INSTANCE.copyFormatCurrent.ifEmpty { context.getString(R.string.copy_format_link) }

        /**
         * The copy formats: the plain link first, then the stored ones, the current one checked. A
         * pick stores it; "create" opens the editor; a long press on a stored one asks to delete it.
         */
        fun showCopyFormatDialog(context: Context, onComplete: (() -> Unit)?) {
            val userDefined = AppSettings.INSTANCE.copyFormatAll.sorted()
            // Index 0 is the plain-link entry, kept as an empty format so ifEmpty labels it and
            // indexOf matches an empty current format; the sorted stored formats follow from index
            // 1, and the handlers below index into this list.
            val formats = listOf("") + userDefined
            val labels = formats.map { it.ifEmpty { context.getString(R.string.copy_format_link) } }
            // If the current format is not in the list, indexOf gives -1 and no item is checked.
            val dialog = AlertDialog.Builder(context)
                .setTitle(R.string.copy_format)
                .setSingleChoiceItems(labels.toTypedArray(), formats.indexOf(AppSettings.INSTANCE.copyFormatCurrent)) { dialog, which ->
                    dialog.dismiss()
                    // The dialog is dismissed first; picking index 0 passes the empty plain-link
                    // format.
                    CopyFormatAction(formats[which], onComplete).invoke()
                }
                .setPositiveButton(R.string.create, CopyFormatClickListener(userDefined, context, onComplete))
                .cancelButton()
                .show()
            // Attached after show(), since the dialog's list view exists only once the dialog is
            // created.
            dialog.listView.onItemLongClickListener = AdapterView.OnItemLongClickListener { _, _, position, _ ->
                if (position > 0) {
                    dialog.dismiss()
                    // A second dialog shows the raw format; both its delete and its cancel actions
                    // receive onComplete.
                    AlertDialog.Builder(context)
                        .setTitle(R.string.delete)
                        .setMessage(formats[position])
                        .setPositiveButton(R.string.delete, RemoveCopyFormatListener(formats[position], onComplete, context))
                        .cancelButton { CancelDeleteFormatAction(context, onComplete).invoke() }
                        .show()
                }
                // True consumes the long press on stored formats; false for position 0 leaves it
                // to the list's normal handling.
                position > 0
            }
        }

        fun showCopyFormatPicker(context: Context, onComplete: () -> Unit) = showCopyFormatDialog(context, onComplete)

        /**
         * The array order is what the stored value means: 0 is the account username, 1 anonymous,
         * 2 ask each time; the summary indexes it with getOrElse, so an out-of-range value such as
         * 3 gives an empty label.
         */
        private fun uploadByLabels(context: Context) = arrayOf(
            AppSettings.INSTANCE.accountUsername,
            context.getString(R.string.anonymous),
            context.getString(R.string.upload_by_ask)
        )

        /** The label of the stored upload target (UPLOAD_TO_WHERE). */
        fun getUploadByLabel(context: Context): String =
            uploadByLabels(context).getOrElse(AppSettings.INSTANCE.uploadToWhere) { "" }

        /** Picks the upload target: the account, anonymous, or ask on each upload. */
        fun showUploadByPicker(context: Context, onComplete: () -> Unit) {
            // The stored index is the checked item and the picked index is written back unchanged,
            // so the label order and the stored values must stay in step.
            AlertDialog.Builder(context)
                .setTitle(R.string.upload_by)
                .setSingleChoiceItems(uploadByLabels(context), AppSettings.INSTANCE.uploadToWhere) { dialog, which ->
                    dialog.dismiss()
                    c.g.a.c.w.AppHelpers.putPreference(AppSettings.INSTANCE.settings, "UPLOAD_TO_WHERE", which)
                    // Runs only after a pick; the cancel button has no listener, so a cancel never
                    // calls onComplete.
                    onComplete()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }
}
