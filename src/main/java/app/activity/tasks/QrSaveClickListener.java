/*
 * Writes a QR code to a file and shares that file through the owning activity when a dialog button
 * is pressed.
 */
package app.activity.tasks;

import android.content.DialogInterface;

import java.io.File;
import java.util.Objects;

import net.glxn.qrgen.android.QRCode;
import net.glxn.qrgen.core.exception.QRGenerationException;

public final class QrSaveClickListener implements DialogInterface.OnClickListener {
    public final ImageFunctionActivity owner;
    public final QRCode qrCode;
    public QrSaveClickListener(ImageFunctionActivity owner, QRCode qr) {
        this.owner = owner;
        this.qrCode = qr;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A missing QR code fails here, before any file is written.
        Objects.requireNonNull(qrCode);
        
        // Writes the QR image to a temporary file that is deleted on exit.
        File file;
        try {
            file = qrCode.file();
        } catch (Exception e) {
            // Any failure from file() is rethrown with its cause kept, so shareImage is not
            // reached.
            throw new QRGenerationException("Failed to create QR image from text due to underlying exception", e);
        }
        owner.shareImage(file, false);
    }
}
