/*
 * Holds together the context, image URL and Glide RequestOptions for one image load, with no
 * behaviour of its own.
 */
package app.ui.support;

import android.content.Context;

public final class ImageRequest {

    public final Context context;
    public final String url;
    public final com.bumptech.glide.request.RequestOptions options;

    public ImageRequest(Context context, String url, com.bumptech.glide.request.RequestOptions options) {
        this.context = context;
        this.url = url;
        this.options = options;
    }

}
