/*
 * Zero-argument function that returns an app cache subfolder through AppHelpers.cacheFolder, with
 * the folder chosen by kind. Strings wraps the two instances in Lazy values, so each folder is
 * looked up on first use and then reused.
 */
package app.ui.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * kind 0: "camera" 目錄, kind 1: "temp" 目錄
 */
public final class CacheDirProvider extends Lambda implements Function0 {

    public static final CacheDirProvider CAMERA_DIR_PROVIDER =
            new CacheDirProvider(0);
    public static final CacheDirProvider TEMP_DIR_PROVIDER =
            new CacheDirProvider(1);

    /**
     * Fixed at construction; only 0 and 1 lead to a folder.
     */
    public final int kind;

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            if (this.kind != 1) {
                // Any other kind reaches throw null, which raises a NullPointerException.
                throw null;
            }
            return c.g.a.c.w.AppHelpers.cacheFolder(
                    AppHolder.getApp(),
                    "temp"
            );
        }
        return c.g.a.c.w.AppHelpers.cacheFolder(
                AppHolder.getApp(),
                "camera"
        );
    }

    public CacheDirProvider(int kind) {
        super(0);
        this.kind = kind;
    }
}
