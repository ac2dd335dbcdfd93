/*
 * Routes a URI to a callback according to its scheme and the shape of its URL. Build it with the
 * URI, then call resolve. File and content URIs go to onLocalUri, and any other scheme except http
 * and https goes to onError. An http or https URL is first tested as a direct image link, then
 * matched against imgur.com path patterns, and extractHashUrl cuts out the key segment for
 * onAlbum, onGallery or onImageId.
 */
package app.imageurl;

import android.content.Context;
import android.net.Uri;

import c.g.a.c.w.AppHelpers;

import com.garlenia.tuchuang.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ImageUrlResolver {

    /**
     * The URI that resolve inspects; it is fixed at construction.
     */
    public final Uri uri;

    // Cuts the URL right after the path segment at the given index; returns "" when there is no such segment.
    public final String extractHashUrl(String url, int index) {
        try {
            Uri uri = Uri.parse(url);
            Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");
            String path = uri.getPath();
            List split = path == null ? null : StringsKt.split(path, new String[]{"/"}, false, 0);
            if (split != null && split.size() >= index + 1) {
                String hash = (String) split.get(index);
                if (hash.length() >= 7) {
                    // The prefix ends where the segment first occurs in the whole URL string, so
                    // the scheme, host and earlier segments are kept.
                    String prefix = url.substring(0, StringsKt.indexOf(url, hash, 0, false));
                    Intrinsics.checkNotNullExpressionValue(prefix, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    return Intrinsics.stringPlus(prefix, hash);
                }
                // A segment shorter than 7 characters throws, and the catch below turns that into
                // "".
                throw new IllegalArgumentException("hash.length < 7");
            }
            return "";
        } catch (Exception exception) {
            // Every failure, whether a parse error or a short segment, is logged and returned as
            // "", which is the only failure signal resolve checks for.
            timber.log.Timber.e(exception);
            return "";
        }
    }

    public abstract void onAlbum(String hash);

    public abstract void onError(String msg, String url);

    public abstract void onGallery(String hash);

    /**
     * This hook and the two below do nothing by default. Subclasses override the ones they need.
     */
    public void onDirectUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
    }

    public void onImageId(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
    }

    public void onLocalUri(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
    }

    public ImageUrlResolver(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.uri = uri;
    }

    public final void resolve(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String scheme = uri.getScheme();
        // A URI without a scheme, such as a bare path, skips this switch and is reported as a
        // wrong scheme in the final else.
        if (scheme != null) {
            switch (scheme) {
                case "file":
                case "content":
                    onLocalUri(uri);
                    return;
                case "http":
                case "https":
                    break;
                default:
                    String urlString = uri.toString();
                    Intrinsics.checkNotNullExpressionValue(urlString, "uri.toString()");
                    onError("Wrong scheme.", urlString);
                    return;
            }
            String urlString = uri.toString();
            Intrinsics.checkNotNullExpressionValue(urlString, "uri.toString()");
            String msg;
            String cookedUrl;

            // Only URLs containing imgur.com pass through AppHelpers.httpsLink. Every later check
            // and callback, including onError, sees this result rather than the original string.
            cookedUrl = kotlin.text.StringsKt.contains(urlString, "imgur.com", false) ? AppHelpers.httpsLink(urlString) : urlString;
            if (AppHelpers.isImageLink(cookedUrl)) {
                onDirectUrl(cookedUrl);
                return;
            }

            // These are substring tests on the whole URL, and their order decides ties. A URL
            // containing both /a/ and /gallery/ is treated as an album.
            if (kotlin.text.StringsKt.contains(cookedUrl, "imgur.com", false)) {
                if (kotlin.text.StringsKt.contains(cookedUrl, "/a/", false)) {
                    String hash = extractHashUrl(cookedUrl, 2);
                    if (hash.length() > 0) {
                        onAlbum(hash);
                        return;
                    }
                } else if (kotlin.text.StringsKt.contains(cookedUrl, "/gallery/", false)) {
                    String hash = extractHashUrl(cookedUrl, 2);
                    if (hash.length() > 0) {
                        onGallery(hash);
                        return;
                    }
                } else if (kotlin.text.StringsKt.contains(cookedUrl, "/t/", false)) {
                    // For /t/tag/abc1234 the key is at index 3, because the split yields an empty
                    // segment before the first slash.
                    String hash = extractHashUrl(cookedUrl, 3);
                    if (hash.length() > 0) {
                        onGallery(hash);
                        return;
                    }
                } else if (kotlin.text.StringsKt.contains(cookedUrl, "/r/", false)) {
                    String hash = extractHashUrl(cookedUrl, 3);
                    if (hash.length() > 0) {
                        onImageId(hash);
                        return;
                    }
                } else {
                    // A plain link such as /abc1234 has its key at index 1.
                    String hash = extractHashUrl(cookedUrl, 1);
                    if (hash.length() > 0) {
                        onImageId(hash);
                        return;
                    }
                }
                // Reached when an imgur.com pattern matched but extraction returned "".
                msg = context.getString(R.string.url_not_yet_supported);
                Intrinsics.checkNotNullExpressionValue(msg, "context.getString(R.string.url_not_yet_supported)");
            } else {
                msg = "It's not an image URL.";
            }

            onError(msg, cookedUrl);
        } else {
            String urlString = uri.toString();
            Intrinsics.checkNotNullExpressionValue(urlString, "uri.toString()");
            onError("Wrong scheme.", urlString);
        }
    }
}
