package app.ui.support;

import android.content.Context;

/**
 * Holds the three values as given, with no null checks.
 */
public final class ImageRequest {

    public final Context context;
    public final String url;
    public final c.e.a.s.h_2 options;

    public ImageRequest(Context context, String url, c.e.a.s.h_2 options) {
        this.context = context;
        this.url = url;
        this.options = options;
    }

}
