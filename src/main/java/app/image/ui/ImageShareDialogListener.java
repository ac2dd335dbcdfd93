/*
 * Handles a pick in the share dialog by comparing the chosen item's label with three string
 * resources: share link, share image and QR code. The label decides the action, not the index, so
 * the items list may hold any order or subset of these. A label that matches none of them does
 * nothing.
 */
package app.image.ui;

import android.content.DialogInterface;

import com.garlenia.tuchuang.R;
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ImageShareDialogListener implements DialogInterface.OnClickListener {
    public final List items;

    public final ImageViewerActivity activity;

    public final String url;

    public final File file;

    public ImageShareDialogListener(List items, ImageViewerActivity activity, String url, File file) {
        this.items = items;
        this.activity = activity;
        this.url = url;
        this.file = file;
    }

    @Override
    public final void onClick(DialogInterface dialog, int position) {
        // The position indexes the same items list that the dialog was built from, so the two must
        // stay in step.
        String item = (String) items.get(position);
        if (Intrinsics.areEqual(item, activity.getString(R.string.share_link))) {
            activity.shareLinks(url);
        } else if (Intrinsics.areEqual(item, activity.getString(R.string.share_image))) {
            // Sharing the image needs the file; a null file throws here instead of being passed to
            // shareImage.
            Intrinsics.checkNotNull(file);
            activity.shareImage(file, true);
        } else if (Intrinsics.areEqual(item, activity.getString(R.string.qr_code))) {
            activity.showQrCode(url);
        }

    }
}
