package app.ui.support;

import com.garlenia.tuchuang.global.App;

import kotlin.Lazy;

public final class AppHolder {

    public static final Lazy appLazy =
            c.g.a.c.w.d.V0(AppProvider.INSTANCE);

    /**
     * Casts the Lazy's value to App; null passes the cast unchanged.
     */
    public static final App getApp() {
        return (App) appLazy.getValue();
    }
}
