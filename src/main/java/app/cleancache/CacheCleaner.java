/*
 * Schedules a recurring background job that runs CleanCacheWork every given number of days,
 * through one shared CacheCleaner that is created lazily. The static initializer builds the
 * Companion and a Lazy whose factory, InstanceFactory, makes the instance on the first getInstance
 * call. scheduleCleanCache then gets WorkManager for the application held by AppHolder and
 * enqueues the request as unique work.
 */
package app.cleancache;

import app.ui.support.AppHolder;

import com.garlenia.tuchuang.workmanager.CleanCacheWork;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

public final class CacheCleaner {

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the same CacheCleaner on every call, because the Lazy runs its factory only on
         * first access and then keeps the result.
         */
        public final CacheCleaner getInstance() {
            return CacheCleaner.instance.getValue();
        }

    }

    public CacheCleaner(DefaultConstructorMarker marker) {
    }

    public CacheCleaner() {
    }

    /**
     * schedule to clean the cache data, this adds a periodic work request as unique work named "CleanCache"
     * @param repeatInterval the interval days to perform working
     */
    public final void scheduleCleanCache(long repeatInterval) {
        // The interval is counted in days, so a repeatInterval of 7 runs the cleaning work about
        // once a week.
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(CleanCacheWork.class, repeatInterval, TimeUnit.DAYS).build();
        WorkManager workManager = WorkManager.getInstance(AppHolder.getApp());
        // With REPLACE, a second call cancels the existing "CleanCache" request and enqueues the
        // new one, so the latest interval wins and two schedules never run side by side.
        workManager.enqueueUniquePeriodicWork("CleanCache", ExistingPeriodicWorkPolicy.REPLACE, workRequest);
    }

    public static final Companion Companion;
    public static final Lazy<CacheCleaner> instance;

    static {
        Companion = new Companion(null);
        instance = LazyKt.lazy(InstanceFactory.INSTANCE);
    }
}
