package app.ui.support;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.garlenia.tuchuang.R;

public final class ThumbnailOptions {

    public static final c.e.a.s.h_2 buildRequestOptions(
            Context context, String url, Drawable placeholder) {
        // A null placeholder is passed on untinted.
        if (placeholder != null) {
            placeholder.setTint(c.g.a.c.w.d.B(context,
                    R.color.thumbnailPlaceholder, null, 2, null));
        }
        // The error drawable may be null; it is then passed to k as null.
        Drawable error = c.g.a.c.w.d.Y(context, R.drawable.error_filled);
        if (error != null) {
            error.setTint(c.g.a.c.w.d.B(context,
                    R.color.textFitBackground, null, 2, null));
        }

        c.e.a.s.a<c.e.a.s.h_2> options = new c.e.a.s.h_2();
        // The strategy depends only on the url check; placeholder and error drawables are added
        // the same way.
        c.e.a.o.t.k_2 strategy =
                kotlin.text.StringsKt.contains(url, "imgur.com", false) ?
                        /*
                        * 如果是 Imgur URL
                        * 透過 [com.garlenia.tuchuang.global.imgurThumbnailUrl]
                        * 下載的只是縮圖, 不能分享原圖, 故只用 RESOURCE 緩存變換過的圖
                        */
                        c.e.a.o.t.k_2.d :
                        /*
                        * 如果是一般圖片 URL
                        * 透過 [com.garlenia.tuchuang.global.imgurThumbnailUrl]
                        * 下載的本來就是原圖, 可以分享原圖, 故使用 ALL 全部緩存
                        */
                        c.e.a.o.t.k_2.a_4;
        c.e.a.s.a requestOptions = options
                .i(strategy)
                .v(placeholder)
                .k(error);
        return (c.e.a.s.h_2) requestOptions;
    }

    public static final Intent spreadsheetIntent;

    static {
        String url = "https://docs.google.com/spreadsheets/d/SPREADSHEET_ID/edit?usp=sharing";
        Uri uri = Uri.parse(url);
        spreadsheetIntent = new Intent("android.intent.action.VIEW", uri);
    }
}
