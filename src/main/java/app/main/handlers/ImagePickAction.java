/*
 * Turns the result of an image-pick activity into a list of uris and hands that list to the import
 * view model for upload. Only a RESULT_OK result does anything. Uris are collected from the
 * returned intent's clip data first. When that yields none, the intent's single data uri is used
 * instead.
 */
package app.main.handlers;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public final class ImagePickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.activity.result.ActivityResult result;
    public final MainActivity activity;

    @Override
    public Object invoke() {
        boolean ok = this.result.getResultCode() == android.app.Activity.RESULT_OK;
        if (ok) {
            List<Uri> uriList = new ArrayList<>();
            Intent intent = this.result.getData();
            // A null intent leaves clip null, so no clip items are read and the fallback below is
            // tried.
            ClipData clip = intent == null ? null : intent.getClipData();
            if (clip != null) {
                int count = clip.getItemCount();
                // The loop below only checks its bound after reading an item, so this guard stops
                // getItemAt(0) from being called on an empty clip.
                boolean canBatchImport = count > 0;
                if (canBatchImport) {
                    int i = 0;
                    while (true) {
                        int n = i;
                        i++;
                        ClipData.Item item = clip.getItemAt(n);
                        Uri uri = item.getUri();
                        uriList.add(uri);
                        if (i >= count) break;
                    }
                }
            }
            // a single picked image comes as the intent's data, not as clip data
            if (uriList.isEmpty()) {
                Intent intent1 = this.result.getData();
                Uri uri = intent1 == null ? null : intent1.getData();
                boolean hasUri = uri != null;
                if (hasUri) uriList.add(uri);
            }
            // This call happens on every RESULT_OK result, even when both sources gave nothing and
            // the list is empty.
            activity.getImportViewModel().uploadUris(uriList);
        }
        return kotlin.Unit.INSTANCE;
    }

    public ImagePickAction(androidx.activity.result.ActivityResult result, MainActivity mainActivity) {
        super(0);
        this.result = result;
        activity = mainActivity;
    }


}
