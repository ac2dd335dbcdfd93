/*
 * Binds the settings screen's content view: bind wraps the given view in a new binding, whose
 * constructor looks up every row, summary text and switch by id once. The settings refresh actions
 * rewrite copyFormatSummary and uploadBySummary through this binding after a picker closes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.garlenia.tuchuang.R;

/** The views of the settings screen's content (the LinearLayout content of activity_settings). */
public final class SettingsContentBinding {

    public final LinearLayout content;
    /**
     * Rows are typed as plain View, so the layout may use any view type for them.
     */
    public final View themeRow, languageRow, uploadByRow, copyFormatRow, sortingRow, cacheSizeRow, cleanUpRow, scheduleRow, backupRow;
    public final TextView themeSummary, languageSummary, uploadBySummary, copyFormatSummary, cacheSizeSummary, scheduleSummary;
    public final SwitchMaterial createAlbumSwitch, resetOrientationSwitch;

    /**
     * Private, so bind is the only way to build one.
     */
    private SettingsContentBinding(View view) {
        // The view passed to bind must itself be a LinearLayout, or this cast throws
        // ClassCastException.
        content = (LinearLayout) view;
        themeRow = view.findViewById(R.id.row_theme);
        languageRow = view.findViewById(R.id.row_language);
        uploadByRow = view.findViewById(R.id.row_upload_by);
        copyFormatRow = view.findViewById(R.id.row_copy_format);
        sortingRow = view.findViewById(R.id.row_sorting);
        cacheSizeRow = view.findViewById(R.id.row_cache_size);
        cleanUpRow = view.findViewById(R.id.row_clean_up);
        scheduleRow = view.findViewById(R.id.row_schedule);
        backupRow = view.findViewById(R.id.row_backup);
        themeSummary = view.findViewById(R.id.theme_summary);
        languageSummary = view.findViewById(R.id.language_summary);
        // The field name and the id differ: uploadBySummary reads display_text, so renaming either
        // side must keep this pairing.
        uploadBySummary = view.findViewById(R.id.display_text);
        copyFormatSummary = view.findViewById(R.id.copy_format_summary);
        cacheSizeSummary = view.findViewById(R.id.cache_size_summary);
        scheduleSummary = view.findViewById(R.id.schedule_summary);
        createAlbumSwitch = view.findViewById(R.id.switch_create_album);
        resetOrientationSwitch = view.findViewById(R.id.switch_reset_orientation);
    }

    /** view is the content LinearLayout of activity_settings. */
    public static SettingsContentBinding bind(View view) {
        return new SettingsContentBinding(view);
    }
}
