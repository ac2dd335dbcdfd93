package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.garlenia.tuchuang.R;

/**
 * The settings screen's content, under the type name AppBarCoordinatorBinding gives its content.
 * The summary fields keep the names the settings actions write through: root is the cleaning
 * schedule, messageText the cache size, editText the copy format and displayText the upload target.
 */
public final class CategoryAdapter {

    public final LinearLayout content;
    public final View themeRow, languageRow, uploadByRow, copyFormatRow, sortingRow, cacheSizeRow, cleanUpRow, scheduleRow, backupRow;
    public final TextView themeSummary, languageSummary, displayText, editText, messageText, root;
    public final SwitchMaterial createAlbumSwitch, resetOrientationSwitch;

    private CategoryAdapter(View view) {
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
        displayText = view.findViewById(R.id.display_text);
        editText = view.findViewById(R.id.copy_format_summary);
        messageText = view.findViewById(R.id.cache_size_summary);
        root = view.findViewById(R.id.schedule_summary);
        createAlbumSwitch = view.findViewById(R.id.switch_create_album);
        resetOrientationSwitch = view.findViewById(R.id.switch_reset_orientation);
    }

    /** view is the content LinearLayout of activity_settings. */
    public static CategoryAdapter bind(View view) {
        return new CategoryAdapter(view);
    }
}
