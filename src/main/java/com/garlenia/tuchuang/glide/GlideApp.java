package com.garlenia.tuchuang.glide;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import app.glide.progress.AppRequestManager;

/**
 * What Glide's annotation processor would generate next to {@link ProgressAppGlideModule}, written
 * by hand (the processor does not run in this build): entry points that hand back the app's
 * {@link AppRequestManager}. Glide builds AppRequestManager through the request manager factory of
 * {@code com.bumptech.glide.GeneratedAppGlideModuleImpl}, so the casts hold.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static AppRequestManager with(Context context) {
        return (AppRequestManager) Glide.with(context);
    }

    public static AppRequestManager with(Activity activity) {
        return (AppRequestManager) Glide.with(activity);
    }

    public static AppRequestManager with(FragmentActivity activity) {
        return (AppRequestManager) Glide.with(activity);
    }

    public static AppRequestManager with(Fragment fragment) {
        return (AppRequestManager) Glide.with(fragment);
    }
}
