package app.imageurl;

import android.content.Context;
import android.net.Uri;

import c.g.a.c.w.d;

import com.garlenia.tuchuang.R;

import java.util.List;

import l.q.c.j_2;
import l.v.e;

/**
 * Subclasses implement or override one handler per URL shape, and every path through resolve calls
 * exactly one handler.
 */
public abstract class ImageUrlResolver {

    public final Uri uri;

    // Cuts the URL right after the path segment at the given index; returns "" when there is no such segment.
    public final String extractHashUrl(String url, int index) {
        try {
            Uri uri = Uri.parse(url);
            j_2.b(uri, "Uri.parse(this)");
            String path = uri.getPath();
            j_2.j("path: ", path);
            List split = path == null ? null : e.z(path, new String[]{"/"}, false, 0, 6);
            if (split != null && split.size() >= index + 1) {
                String hash = (String) split.get(index);
                j_2.j("hash: ", hash);
                // Hashes under 7 characters are rejected by throwing, which the catch below turns
                // into "".
                if (hash.length() >= 7) {
                    String prefix = url.substring(0, e.l(url, hash, 0, false, 6));
                    j_2.d(prefix, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    String cookedUrl = j_2.j(prefix, hash);
                    j_2.j("cookedUrl: ", cookedUrl);
                    return cookedUrl;
                }
                throw new IllegalArgumentException("hash.length < 7");
            }
            return "";
        } catch (Exception exception) {
            r.a.a.d.a(exception);
            return "";
        }
    }

    public abstract void onAlbum(String hash);

    public abstract void onError(String msg, String url);

    public abstract void onGallery(String hash);

    /**
     * The non-abstract handlers do nothing by default, so a subclass overrides only the shapes it
     * supports.
     */
    public void onDirectUrl(String url) {
        j_2.e(url, "url");
    }

    public void onImageId(String url) {
        j_2.e(url, "url");
    }

    public void onLocalUri(Uri uri) {
        j_2.e(uri, "uri");
    }

    public ImageUrlResolver(Uri uri) {
        j_2.e(uri, "uri");
        this.uri = uri;
    }

    public final void resolve(Context context) {
        j_2.e(context, "context");
        j_2.j("uri: ", uri);
        String scheme = uri.getScheme();
        // A URI with no scheme gets the same "Wrong scheme." error as an unknown scheme.
        if (scheme != null) {
            switch (scheme) {
                case "file":
                case "content":
                    // Local file and content URIs go straight to their handler, before any Imgur
                    // parsing.
                    onLocalUri(uri);
                    return;
                case "http":
                case "https":
                    break;
                default:
                    String urlString = uri.toString();
                    j_2.d(urlString, "uri.toString()");
                    onError("Wrong scheme.", urlString);
                    return;
            }
            String urlString = uri.toString();
            j_2.d(urlString, "uri.toString()");
            String msg;
            String cookedUrl;

            // Only Imgur URLs are rewritten, and the direct-image check runs before path routing
            // so that direct links skip the segment rules.
            cookedUrl = e.c(urlString, "imgur.com", false, 2) ? d.E0(urlString) : urlString;
            if (d.M0(cookedUrl)) {
                onDirectUrl(cookedUrl);
                return;
            }

            // Album, gallery, /t/ and /r/ paths are checked before the plain fallback. /t/ and /r/
            // take the hash from index 3 because of their extra path segment.
            if (e.c(cookedUrl, "imgur.com", false, 2)) {
                if (e.c(cookedUrl, "/a/", false, 2)) {
                    String hash = extractHashUrl(cookedUrl, 2);
                    if (hash.length() > 0) {
                        onAlbum(hash);
                        return;
                    }
                } else if (e.c(cookedUrl, "/gallery/", false, 2)) {
                    String hash = extractHashUrl(cookedUrl, 2);
                    if (hash.length() > 0) {
                        onGallery(hash);
                        return;
                    }
                } else if (e.c(cookedUrl, "/t/", false, 2)) {
                    String hash = extractHashUrl(cookedUrl, 3);
                    if (hash.length() > 0) {
                        onGallery(hash);
                        return;
                    }
                } else if (e.c(cookedUrl, "/r/", false, 2)) {
                    String hash = extractHashUrl(cookedUrl, 3);
                    if (hash.length() > 0) {
                        onImageId(hash);
                        return;
                    }
                } else {
                    String hash = extractHashUrl(cookedUrl, 1);
                    if (hash.length() > 0) {
                        onImageId(hash);
                        return;
                    }
                }
                // This is reached when an Imgur URL yields no usable hash.
                msg = context.getString(R.string.url_not_yet_supported);
                j_2.d(msg, "context.getString(R.string.url_not_yet_supported)");
            } else {
                // This is reached for a non-Imgur URL that did not pass the direct-image check.
                msg = "It's not an image URL.";
            }

            onError(msg, cookedUrl);
        } else {
            String urlString = uri.toString();
            j_2.d(urlString, "uri.toString()");
            onError("Wrong scheme.", urlString);
        }
    }
}
