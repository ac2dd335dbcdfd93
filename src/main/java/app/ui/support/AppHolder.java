package app.ui.support;

import com.garlenia.tuchuang.global.App;

import kotlin.Lazy;

public final class AppHolder {

    public static final Lazy appLazy =
            kotlin.LazyKt.lazy(AppProvider.INSTANCE);

    /**
     * Casts the Lazy's value to App; null passes the cast unchanged.
     */
    public static final App getApp() {
        return (App) appLazy.getValue();
    }

    public static App getApplication() {
        return getApp();
    }
}
