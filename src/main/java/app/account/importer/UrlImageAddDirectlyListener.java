package app.account.importer;

import android.content.DialogInterface;

/**
 * Neutral-button handler. Unlike a plain cancel, it still fetches the captured URL data, but
 * passes false instead of true.
 */
public final class UrlImageAddDirectlyListener implements DialogInterface.OnClickListener {

    public UrlImageAddDirectlyListener(UrlInputHelper owner, UrlInputHelper.ImageUrlData imageUrlData) {
        this.owner = owner;
        this.imageUrlData = imageUrlData;
    }

    public final UrlInputHelper owner;
    public final UrlInputHelper.ImageUrlData imageUrlData;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        owner.fetchImages(imageUrlData, false);
    }
}
