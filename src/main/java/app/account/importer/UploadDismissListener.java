/*
 * Starts a background upload with the captured parameters whenever the dialog is dismissed, so any
 * way of closing it, including back or an outside tap, triggers the upload.
 */
package app.account.importer;

import android.content.DialogInterface;

import app.upload.UploadParams;

public final class UploadDismissListener implements DialogInterface.OnDismissListener {

    public UploadDismissListener(UploadController owner, UploadParams uploadParams) {
        this.owner = owner;
        this.uploadParams = uploadParams;
    }

    public final UploadController owner;
    public final UploadParams uploadParams;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.owner.uploadInBackground(this.uploadParams);
    }
}
