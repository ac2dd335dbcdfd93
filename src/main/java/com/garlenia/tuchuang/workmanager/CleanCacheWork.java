package com.garlenia.tuchuang.workmanager;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.ui.support.AppHolder;
import app.ui.support.Strings;

import c.g.a.c.w.d;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clears the camera directory, the d.w0() directory and the QRCode entry under the app cache.
 */
public final class CleanCacheWork extends Worker {
    public CleanCacheWork(Context context, WorkerParameters params) {
        super(context, params);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(params, "params");
    }

    @Override
    public ListenableWorker.Result doWork() {
        d.U((File) Strings.cameraDir.getValue(), null, false, 3, null);
        d.U(d.w0(), null, false, 3, null);
        File cacheDir = AppHolder.getApp().getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "app.cacheDir");
        d.U(cacheDir, "QRCode", false, 2, null);
        // Success is reported whatever the deletions did, so WorkManager never retries this run.
        ListenableWorker.Result.Success result = new ListenableWorker.Result.Success();
        Intrinsics.checkNotNullExpressionValue(result, "success()");
        return result;
    }
}
