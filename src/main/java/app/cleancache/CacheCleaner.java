package app.cleancache;

import app.ui.support.AppHolder;

import com.garlenia.tuchuang.workmanager.CleanCacheWork;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

/**
 * One shared instance, created lazily on the first getInstance call.
 */
public final class CacheCleaner {

    public static final class Companion {
        public static final KProperty<Object>[] $$delegatedProperties;

        static {
            $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CacheCleaner.Companion.class), "instance", "getInstance()Lcom/garlenia/tuchuang/workmanager/WorkMangerHelper;"))};
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final CacheCleaner getInstance() {
            // LazyKt.lazy is synchronized by default, so concurrent first calls all get the same
            // instance.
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
        // repeatInterval is counted in days, so 7 means once a week. No constraints are set on the
        // request.
        WorkRequest request = new PeriodicWorkRequest.Builder(CleanCacheWork.class, repeatInterval, TimeUnit.DAYS).build();
        Intrinsics.checkNotNullExpressionValue(request, "Builder(CleanCacheWork::class.java, repeatInterval, TimeUnit.DAYS)\n//            .setConstraints(constraints)\n            .build()");
        PeriodicWorkRequest workRequest = (PeriodicWorkRequest) request;
        WorkManager workManager = WorkManager.getInstance(AppHolder.getApp());
        Objects.requireNonNull(workManager);
        workManager.enqueueUniquePeriodicWork("CleanCache", ExistingPeriodicWorkPolicy.REPLACE, workRequest);
    }

    public static final Companion Companion;
    public static final Lazy<CacheCleaner> instance;

    static {
        Companion = new Companion(null);
        // The factory holds no state; no CacheCleaner exists until instance.getValue() is first
        // called.
        instance = LazyKt.lazy(InstanceFactory.INSTANCE);
    }
}
