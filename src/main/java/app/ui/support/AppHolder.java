package app.ui.support;

import android.content.Context;

import com.garlenia.tuchuang.global.App;

import kotlin.Lazy;

public final class AppHolder {

    public static final Lazy appLazy =
            kotlin.LazyKt.lazy(AppProvider.INSTANCE);

    /**
     * Casts the Lazy's value to App; null passes the cast unchanged.
     */
    public static final App getApp() {
        return app != null ? app : (App) appLazy.getValue();
    }

    /** The app as a Context. */
    public static final Context getContext() {
        return getApp();
    }

    /** The running app under the property name the Kotlin files read (AppHolder.app); App.onCreate sets it. */
    public static App app;

    public static App getApplication() {
        return getApp();
    }
}
