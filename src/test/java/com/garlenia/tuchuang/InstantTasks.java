/*
 * Replaces the architecture-components task executor with one that runs disk-IO work and
 * main-thread posts inline on the caller, so Room and LiveData finish before a test's next line;
 * install goes in set-up and uninstall in tear-down.
 */
package com.garlenia.tuchuang;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

/** Runs Room's and LiveData's background work at once on the calling thread, for the tests. */
final class InstantTasks {
    static void install() {
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
    }

    static void uninstall() {
        // A null delegate puts ArchTaskExecutor back on its default executor.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    private InstantTasks() {
    }
}
