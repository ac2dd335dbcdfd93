/*
 * Dialog click handler that ignores which button was pressed and starts
 * ImportAlbumImagesCoroutine, built from the owning dialog builder and the captured item id,
 * through launchIOWithProcessing on the owner's main activity.
 */
package app.account.importer;

import android.content.DialogInterface;

import app.activity.tasks.BaseActivity;

public final class ImportAlbumImagesListener implements DialogInterface.OnClickListener {
    public final ImportDialogBuilder owner;

    public final String itemId;

    public ImportAlbumImagesListener(ImportDialogBuilder owner, String itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseActivity.launchIOWithProcessing(owner.mainActivity, null, null,
                new ImportAlbumImagesCoroutine(owner, itemId), 3, null);
    }
}
