/*
 * Dialog click handler that ignores which button was pressed and starts ImportImagesCoroutine,
 * built from the owning dialog builder and the ApiResult captured at construction, through
 * launchIOWithProcessing on the owner's main activity.
 */
package app.account.importer;

import android.content.DialogInterface;

import app.activity.tasks.BaseActivity;
import app.upload.ApiResult;

public final class ImportAllConfirmListener implements DialogInterface.OnClickListener {
    public final ImportDialogBuilder owner;

    public final ApiResult dialogData;

    public ImportAllConfirmListener(ImportDialogBuilder owner, ApiResult dialogData) {
        this.owner = owner;
        this.dialogData = dialogData;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseActivity.launchIOWithProcessing(owner.mainActivity, null, null,
                new ImportImagesCoroutine(owner, dialogData), 3, null);
    }
}
