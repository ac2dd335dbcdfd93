/*
 * Keeps, per URL string, the progress listeners that ProgressSource notifies while a response body
 * is read. registerListener adds a listener under its URL. ProgressSource looks the entry up on
 * each read, stores the last reported step in lastProgress and launches ProgressUpdateTask in this
 * scope to call the listeners. It removes the entry once the body is fully read. The class is
 * itself a CoroutineScope, handing out the main scope's context, so launched work runs there.
 */
package app.glide.progress;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * 处理请求进度
 */

public final class ProgressDispatcher implements CoroutineScope {
    /**
     * Keys must equal exactly the string the interceptor takes from the request URL. WeakHashMap
     * holds its keys weakly, so an entry can disappear once nothing else strongly references its
     * key string.
     */
    public final WeakHashMap<String, ProgressData> listeners = new WeakHashMap<>();
    /**
     * MainScope runs launched work on the main dispatcher, so listeners are called there rather
     * than on the thread reading the body.
     */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    /* 定义一个进度监听接口 */
    public interface ProgressListener {
        /**
         * 进度刷新的分段（按百分比计），进度跨过一个分段才回调；为0时每次读取都回调。
         * @return 分段大小
         */
        default float getProgressStep() { return 1.0F; }

        /**
         * 进度监听回调
         * @param bytesRead 当前已读长度
         * @param expectedLength 文件总长度
         */
        void onProgress(long bytesRead, long expectedLength);
    }

    /**
     * data类：
     * @param tag 字符串 标记tag
     * @param callbacks 所有的 对应标记的进度监听集合
     * @param lastProgress 上次更新的进度，用于判断是否需要回调
     */
    public static final class ProgressData {
        public final String tag;
        public final List<ProgressListener> callbacks;
        /**
         * Holds the last step number ProgressSource computed: with a step of 5, 30 of 200 bytes
         * gives 30 * 100 / 200 / 5 = 3. A later read that still lands in step 3 does not notify.
         */
        public long lastProgress;

        public ProgressData(String tag, List callbacks, long lastProgress, int mask) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(callbacks, "callbacks");
            // mask 第3位置位时 lastProgress 取默认值0
            lastProgress = (mask & 4) != 0 ? 0L : lastProgress;
            this.tag = tag;
            this.callbacks = callbacks;
            this.lastProgress = lastProgress;
        }


        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ProgressData)) {
                return false;
            }
            ProgressData other2 = (ProgressData) other;
            if (!Intrinsics.areEqual(this.tag, other2.tag)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.callbacks, other2.callbacks)) {
                return false;
            }
            return this.lastProgress == other2.lastProgress;
        }


        @Override
        public int hashCode() {
            int result = tag.hashCode() * 31;
            // Computed as ((callbacks.hashCode() + 31 * tag.hashCode()) * 31) +
            // Long.hashCode(lastProgress). Because lastProgress changes during reads, equality and
            // the hash change with it.
            return Long.hashCode(this.lastProgress) + (((callbacks.hashCode() + result) * 31));

        }


        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder("Data(tag=");
            stringBuilder.append(this.tag);
            stringBuilder.append(", callbacks=");
            stringBuilder.append(this.callbacks);
            stringBuilder.append(", lastProgress=");
            stringBuilder.append(this.lastProgress);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    /**
     * 在管理器中注册进度监听。
     * @param url 根据地址注册监听
     * @param tag 注册的tag
     * @param callback 监听回调接口
     */
    public final void registerListener(String url, String tag, ProgressListener callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A second registration for the same URL adds to the existing list and keeps the first
        // tag. The same callback registered twice is called twice.
        ProgressData data = this.listeners.get(url);
        if (data == null) {
            // Mask 4 starts lastProgress at 0 whatever value is passed.
            data = new ProgressData(tag, new ArrayList(), 0L, 4);
            this.listeners.put(url, data);
        }
        data.callbacks.add(callback);
    }

    /**
     * 移除该地址的所有监听
     * @param url 地址
     */
    public final void unregisterListener(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Drops every listener and the progress state for the URL; a URL that was never registered
        // is simply ignored.
        this.listeners.remove(url);

    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }
}
