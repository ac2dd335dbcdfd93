package app.api.typeref;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;

// 只接受 kotlin.io.FilesKt.getExtension(file) 等於 "qibak" 的檔案
public final class CacheFileFilter implements FileFilter {

    /**
     * Shared single instance; the filter keeps no state.
     */
    public static final CacheFileFilter INSTANCE = new CacheFileFilter();

    /**
     * Exact, case-sensitive match; a null result from l.p.d.a never matches.
     */
    @Override
    public final boolean accept(File file) {
        SingleRepository.Companion companion = SingleRepository.Companion;
        return Intrinsics.areEqual(kotlin.io.FilesKt.getExtension(file), "qibak");
    }
}
