/*
 * Starts the upload service directly with the upload parameters captured at construction when its
 * button is clicked, without going through checkAlbumThenUpload.
 */
package app.account.importer;

import android.content.DialogInterface;

import app.upload.UploadParams;

public final class SkipAlbumClickListener implements DialogInterface.OnClickListener {
    public SkipAlbumClickListener(UploadController owner, UploadParams uploadParams) {
        this.owner = owner;
        this.uploadParams = uploadParams;
    }

    public final UploadController owner;
    public final UploadParams uploadParams;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        this.owner.startUploadService(this.uploadParams);
    }
}
