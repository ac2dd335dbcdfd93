package app.account.importer;

import android.content.DialogInterface;

/**
 * Positive-button handler. It fetches images for the URL data captured at construction, passing
 * true.
 */
public final class UrlImageConfirmListener implements DialogInterface.OnClickListener {

    public UrlImageConfirmListener(UrlInputHelper urlInputHelper, UrlInputHelper.ImageUrlData imageUrlData) {
        this.owner = urlInputHelper;
        this.imageUrlData = imageUrlData;
    }

    public final UrlInputHelper owner;
    public final UrlInputHelper.ImageUrlData imageUrlData;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // UrlImageAddDirectlyListener makes the same call. Only this boolean differs between the two
        // buttons.
        owner.fetchImages(imageUrlData, true);
    }
}
