/*
 * Routes a choice from a two-item upload list to the controller, using the upload parameters
 * captured at construction.
 */
package app.account.importer;

import android.content.DialogInterface;

import app.upload.UploadParams;

public final class UploadChoiceListener implements
        DialogInterface.OnClickListener {

    public UploadChoiceListener(UploadController owner, UploadParams uploadParams) {
        this.owner = owner;
        this.uploadParams = uploadParams;
    }

    public final UploadController owner;
    public final UploadParams uploadParams;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Item 0 uploads in the background and item 1 checks the album before uploading. Other
        // values, such as the dialog's negative button constant, do nothing.
        switch (which) {
            case 0:
                owner.uploadInBackground(uploadParams);
                break;
            case 1:
                owner.checkAlbumThenUpload(uploadParams);
                break;
        }
    }
}
