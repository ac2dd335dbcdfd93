/*
 * Builds and shows the import-from-account dialog, a single-choice list with an 'all' entry and an
 * 'album' entry. Picking an entry passes its index to a callback, which starts the matching task
 * through the activity's IO-with-processing launcher. Index 0 runs ImportAllImagesTask and index 1
 * runs ImportAlbumTask. Both tasks receive this builder, which gives them the main activity.
 */
package app.account.importer;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

import app.activity.tasks.BaseActivity;
import app.main.handlers.DialogHelpersKt;
import c.g.a.c.w.AppHelpers;
import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImportDialogBuilder {
    public ImportDialogBuilder(MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");
        this.mainActivity = mainActivity;
    }

    public final MainActivity mainActivity;

    public final AlertDialog dialog() {
        String title = mainActivity.getString(R.string.import_from_account);
        // The order of this array sets the indices the callback receives, so any reordering here
        // must be matched in the switch below.
        String[] items = new String[2];
        String all = mainActivity.getString(R.string.all);
        items[0] = all;
        String album = mainActivity.getString(R.string.album);
        items[1] = album;

        final class ImportChoiceCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object object) {
                int n = ((Number) object).intValue();
                // Any index other than 0 or 1 falls through, so nothing starts and the callback
                // still returns Unit.
                switch (n) {
                    case 0:
                        BaseActivity.launchIOWithProcessing(ImportDialogBuilder.this.mainActivity, null, null,
                                new ImportAllImagesTask(ImportDialogBuilder.this), 3, null);
                        break;
                    case 1:
                        BaseActivity.launchIOWithProcessing(ImportDialogBuilder.this.mainActivity, null, null,
                                new ImportAlbumTask(ImportDialogBuilder.this), 3, null);
                        break;
                }
                return Unit.INSTANCE;
            }

            ImportChoiceCallback() {
                super(1);
            }
        }

        // Index 0 is preselected. The dialog is already showing by the time it is returned.
        AlertDialog dialog = DialogHelpersKt.createSingleChoiceDialog(mainActivity, title, items, 0, true, new ImportChoiceCallback()).show();
        return dialog;
    }
}
