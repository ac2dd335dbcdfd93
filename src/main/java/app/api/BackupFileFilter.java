/*
 * Accepts only files whose extension is exactly "qibak", for listing backup files through a
 * java.io.FileFilter.
 */
package app.api;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;

// 只接受 kotlin.io.FilesKt.getExtension(file) 等於 "qibak" 的檔案
public final class BackupFileFilter implements FileFilter {

    public static final BackupFileFilter INSTANCE = new BackupFileFilter();

    @Override
    public final boolean accept(File file) {
        SingleRepository.Companion companion = SingleRepository.Companion;
        // Kotlin's getExtension returns the text after the last dot, so the match is
        // case-sensitive: "a.QIBAK" and "a" are both rejected.
        return Intrinsics.areEqual(kotlin.io.FilesKt.getExtension(file), "qibak");
    }
}
