/*
 * Runs on each edit of the links dialog's text field. It extracts every http or https URL from the
 * text and sorts each into one of five lists on the ImageUrlData result. It then shows the list
 * sizes in the dialog's count views. The positive and neutral buttons are enabled only when some
 * list is non-empty.
 */
package app.account.importer;

import android.content.DialogInterface;
import android.net.Uri;
import android.text.Editable;
import android.widget.Button;
import android.widget.TextView;

import com.garlenia.tuchuang.architecture.model.api.ImageData;

import com.garlenia.tuchuang.databinding.EditTextInputLinksBinding;
import generated.outline.Outlines;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import androidx.appcompat.app.AlertDialog;
import c.g.a.c.w.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UrlInputHandler extends Lambda implements Function1 {
    public final UrlInputHelper owner;

    public final AlertDialog dialog;

    public final UrlInputHelper.ImageUrlData result;

    public UrlInputHandler(UrlInputHelper owner, AlertDialog dialog, UrlInputHelper.ImageUrlData result) {
        super(1);
        this.owner = owner;
        this.dialog = dialog;
        this.result = result;
    }

    @Override
    public Object invoke(Object value) {
        Editable editable = (Editable) value;
        String source = String.valueOf(editable);
        // All five lists are emptied first, so each call rebuilds them from the whole current text
        // rather than adding to the last result.
        result.images.clear();
        result.imgurImageIds.clear();
        result.albumIds.clear();
        result.galleryIds.clear();
        result.otherUrls.clear();
        Matcher matcher = Pattern.compile("https?:\\/\\/(www\\.)?[-a-zA-Z0-9@:%._\\+~#=]{1,256}\\.[a-zA-Z0-9()]{1,6}\\b([-a-zA-Z0-9()@:%_\\+.~#?&//=]*)")
                .matcher(source);
        while (matcher.find()) {
            String url = matcher.group();
            // Direct image links are checked first and take precedence over the Imgur rules.
            if (AppHelpers.isImageLink(url)) {
                ImageData data = new ImageData(null, 0L, null, null, null, url);
                result.images.add(data);
                continue;
            }
            if (!Outlines.regexMatches("^https?://(\\w+\\.)?imgur.com/(\\w){7,}$", "pattern",
                    "^https?://(\\w+\\.)?imgur.com/(\\w){7,}$", "Pattern.compile(pattern)", "nativePattern", url,
                    "input", url)) {
                if (!Outlines.regexMatches("^https?://(\\w+\\.)?imgur.com/r/\\w+/(\\w){7,}$", "pattern",
                        "^https?://(\\w+\\.)?imgur.com/r/\\w+/(\\w){7,}$", "Pattern.compile(pattern)", "nativePattern",
                        url, "input", url)) {
                    // Album pages under /a/ add the id from imageId to albumIds.
                    if (Outlines.regexMatches("^https?://(\\w+\\.)?imgur.com/a/(\\w){7,}$", "pattern",
                            "^https?://(\\w+\\.)?imgur.com/a/(\\w){7,}$", "Pattern.compile(pattern)", "nativePattern",
                            url, "input", url)) {
                        String albumId = AppHelpers.imageId(url);
                        result.albumIds.add(albumId);
                        continue;
                    }
                    // Both /gallery/ and /t/<tag>/ pages count as galleries.
                    if (Outlines.regexMatches("^https?://(\\w+\\.)?imgur.com/gallery/(\\w){7,}$", "pattern",
                            "^https?://(\\w+\\.)?imgur.com/gallery/(\\w){7,}$", "Pattern.compile(pattern)",
                            "nativePattern", url, "input", url)
                            || Outlines.regexMatches("^https?://(\\w+\\.)?imgur.com/t/\\w+/(\\w){7,}$", "pattern",
                            "^https?://(\\w+\\.)?imgur.com/t/\\w+/(\\w){7,}$", "Pattern.compile(pattern)",
                            "nativePattern", url, "input", url)) {
                        String galleryId = AppHelpers.imageId(url);
                        result.galleryIds.add(galleryId);
                        continue;
                    }
                    // Anything else that passes isWebLink goes to otherUrls, and anything failing
                    // it is dropped.
                    if (AppHelpers.isWebLink(url)) {
                        result.otherUrls.add(url);
                    }
                    continue;
                }
                // Imgur links under /r/<subreddit>/ are rebuilt around their last path segment
                Uri uri = Uri.parse(url);
                // A link with no last path segment is skipped and adds to no list.
                String lastPathSegment = uri.getLastPathSegment();
                if (lastPathSegment == null) {
                    continue;
                }
                // The prefix ends at the first occurrence of the segment. The rebuilt URL is the
                // prefix, a slash and the segment, and it is then handled like a plain Imgur link.
                String prefix = url.substring(0, url.indexOf(lastPathSegment));
                url = prefix + "/" + lastPathSegment;
            }
            // Reached only by plain Imgur links and rebuilt /r/ links.
            String imageId = AppHelpers.imageId(url);
            result.imgurImageIds.add(imageId);
        }
        EditTextInputLinksBinding binding = owner.binding;
        // Counts are shown only while the owner's binding is set, but the button state below is
        // updated either way.
        if (binding != null) {
            TextView imageCount = binding.imageCount;
            Outlines.showCount(result.images, imageCount);
            TextView imgurImageCount = binding.imgurImageCount;
            Outlines.showCount(result.imgurImageIds, imgurImageCount);
            TextView albumCount = binding.albumCount;
            Outlines.showCount(result.albumIds, albumCount);
            TextView galleryCount = binding.galleryCount;
            Outlines.showCount(result.galleryIds, galleryCount);
            TextView otherUrlCount = binding.otherUrlCount;
            Outlines.showCount(result.otherUrls, otherUrlCount);
        }
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        float alpha;
        // If any of the five lists is non-empty, both buttons are enabled at full opacity. If all
        // are empty, both are disabled and drawn at half opacity.
        if (!result.images.isEmpty() || !result.imgurImageIds.isEmpty() || !result.albumIds.isEmpty()
                || !result.galleryIds.isEmpty() || !result.otherUrls.isEmpty()) {
            positiveButton.setEnabled(true);
            alpha = 1.0F;
            positiveButton.setAlpha(1.0F);
            neutralButton.setEnabled(true);
        } else {
            positiveButton.setEnabled(false);
            alpha = 0.5F;
            positiveButton.setAlpha(0.5F);
            neutralButton.setEnabled(false);
        }
        neutralButton.setAlpha(alpha);
        return Unit.INSTANCE;
    }
}
