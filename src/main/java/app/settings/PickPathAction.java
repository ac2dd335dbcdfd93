/*
 * Launches a system picker for the chosen position. Position 0 opens a document-tree chooser
 * through the activity's openDocumentTreeLauncher. Position 1 opens a content chooser for openable
 * octet-stream files through getContentLauncher. Any other position launches nothing.
 */
package app.settings;

import android.content.Intent;

import com.garlenia.tuchuang.architecture.activity.settings.SettingsActivity;

import androidx.activity.result.ActivityResultLauncher;

// path pick choice lambda
public final class PickPathAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SettingsActivity activity;
    public PickPathAction(SettingsActivity settingsActivity) {
        super(1);
        this.activity = settingsActivity;
    }
    @Override
    public Object invoke(Object it) {
        ActivityResultLauncher<Intent> android_activity_result_register;
        Intent intent;
        switch (((Number) it).intValue()) {
            case 0:
                android_activity_result_register = this.activity.openDocumentTreeLauncher;
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                // Asks for read and write URI grants on the picked tree.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                android_activity_result_register.launch(intent, null);
                break;
            case 1:
                android_activity_result_register = this.activity.getContentLauncher;
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                // CATEGORY_OPENABLE limits choices to content that can be opened as a stream.
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/octet-stream");
                // No break follows, but this is the last case, so control reaches the return.
                android_activity_result_register.launch(intent, null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
