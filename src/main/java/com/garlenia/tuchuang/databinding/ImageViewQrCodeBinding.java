/*
 * Holds the QR code dialog's one ImageView, which serves as both root and qrCode and is looked up
 * by id after inflating image_view_qr_code.
 */
package com.garlenia.tuchuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlenia.tuchuang.R;

/**
 * The QR code dialog's view: one image.
 */
public final class ImageViewQrCodeBinding {
    public final ImageView root;
    public final ImageView qrCode;

    private ImageViewQrCodeBinding(ImageView root) {
        this.root = root;
        this.qrCode = root;
    }

    public static ImageViewQrCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.image_view_qr_code, parent, attachToParent);
        // When attachToParent is true, inflate returns the parent instead of the layout's root, so
        // the image is found by id under whichever view came back.
        return new ImageViewQrCodeBinding(view.findViewById(R.id.qr_code));
    }
}
