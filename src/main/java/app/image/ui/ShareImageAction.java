package app.image.ui;

import android.content.Intent;
import android.net.Uri;

import com.garlenia.tuchuang.architecture.activity.main.MainActivity;
import com.garlenia.tuchuang.architecture.activity.viewer.image.ImageViewerActivity;

import java.io.File;

import c.g.a.c.w.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareImageAction extends Lambda implements Function0 {
    public final ImageViewerActivity activity;

    public final File file;

    public ShareImageAction(ImageViewerActivity activity, File file) {
        super(0);
        this.activity = activity;
        this.file = file;
    }

    @Override
    public Object invoke() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        intent.setAction("android.intent.action.SEND");
        intent.setType("image/*");
        Uri fileUri = AppHelpers.contentUri(file);
        // The stream extra carries the Uri that AppHelpers.contentUri returns for the file.
        intent.putExtra("android.intent.extra.STREAM", fileUri);
        activity.startActivity(intent);
        // finish comes after startActivity, so the viewer closes once the send intent has been
        // dispatched.
        this.activity.finish();

        return Unit.INSTANCE;
    }
}
