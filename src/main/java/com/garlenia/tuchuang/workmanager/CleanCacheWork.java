/*
 * Background job run by WorkManager that empties temporary storage in three sequential clearFolder
 * calls and then reports success.
 */
package com.garlenia.tuchuang.workmanager;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.ui.support.AppHolder;
import app.ui.support.Strings;

import c.g.a.c.w.AppHelpers;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clears the camera directory, the AppHelpers.tempFolder() directory and the QRCode entry under the app cache.
 */
public final class CleanCacheWork extends Worker {
    public CleanCacheWork(Context context, WorkerParameters params) {
        super(context, params);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(params, "params");
    }

    @Override
    public ListenableWorker.Result doWork() {
        AppHelpers.clearFolder((File) Strings.cameraDir.getValue(), null, false, 3, null);
        AppHelpers.clearFolder(AppHelpers.tempFolder(), null, false, 3, null);
        // Of the three calls, only this one passes a name, QRCode, along with the folder.
        File cacheDir = AppHolder.getApp().getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "app.cacheDir");
        AppHelpers.clearFolder(cacheDir, "QRCode", false, 2, null);
        // Success is returned without checking what clearFolder did. An exception from any call
        // ends the work before this line.
        return new ListenableWorker.Result.Success();
    }
}
