/*
 * Builds Glide RequestOptions for thumbnails. The given placeholder and the app's error drawable
 * are tinted with app colours, and the disk cache strategy depends on whether the URL contains
 * "imgur.com". The class also holds a view intent for a spreadsheet link, built once in the static
 * initializer.
 */
package app.ui.support;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.garlenia.tuchuang.R;

public final class ThumbnailOptions {

    public static final com.bumptech.glide.request.RequestOptions buildRequestOptions(
            Context context, String url, Drawable placeholder) {
        // setTint changes the drawable object itself, so the caller's placeholder stays tinted; a
        // null placeholder reaches placeholder() as null.
        if (placeholder != null) {
            placeholder.setTint(androidx.core.content.ContextCompat.getColor(context,
                    R.color.thumbnailPlaceholder));
        }
        // The error drawable may be null; it is then passed to error() as null.
        Drawable error = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.error_filled);
        if (error != null) {
            error.setTint(androidx.core.content.ContextCompat.getColor(context,
                    R.color.textFitBackground));
        }

        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        // The search is a case-sensitive substring test: a URL containing the lowercase text gets
        // RESOURCE, and the same host in capitals gets ALL.
        com.bumptech.glide.load.engine.DiskCacheStrategy strategy =
                kotlin.text.StringsKt.contains(url, "imgur.com", false) ?
                        /*
                        * 如果是 Imgur URL
                        * 透過 [com.garlenia.tuchuang.global.imgurThumbnailUrl]
                        * 下載的只是縮圖, 不能分享原圖, 故只用 RESOURCE 緩存變換過的圖
                        */
                        com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE :
                        /*
                        * 如果是一般圖片 URL
                        * 透過 [com.garlenia.tuchuang.global.imgurThumbnailUrl]
                        * 下載的本來就是原圖, 可以分享原圖, 故使用 ALL 全部緩存
                        */
                        com.bumptech.glide.load.engine.DiskCacheStrategy.ALL;
        return options
                .diskCacheStrategy(strategy)
                .placeholder(placeholder)
                .error(error);
    }

    public static final Intent spreadsheetIntent;

    static {
        String url = "https://docs.google.com/spreadsheets/d/SPREADSHEET_ID/edit?usp=sharing";
        Uri uri = Uri.parse(url);
        // Built once when the class loads, so every caller shares this same Intent object.
        spreadsheetIntent = new Intent(Intent.ACTION_VIEW, uri);
    }
}
