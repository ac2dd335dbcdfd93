package app.glide.progress;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * 包装响应体的source，读取时统计进度并通知监听
 */

public final class ProgressSource extends ForwardingSource {

    /*当前已读文件长度，单位byte*/
    public long totalRead;

    /*文件总长度 单位byte*/
    public final long totalBytes;

    /*带进度的响应体（含地址和dispatcher）和原始source*/
    public final ProgressResponseBody responseBody;
    public final Source source;

    /**
     * @param responseBody 带进度的响应体
     * @param source 原始source
     */
    public ProgressSource(ProgressResponseBody responseBody, Source source) {
        super(source);
        this.responseBody = responseBody;
        this.source = source;

        // Fixed at construction from the wrapped body's length; -1 when it is unknown.
        this.totalBytes = this.responseBody.responseBody.contentLength();
    }


    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        long bytesRead = delegate().read(sink, byteCount);
        // End of stream (-1) adds nothing to totalRead, but -1 is still returned to the caller.
        long read = bytesRead != -1L ? bytesRead : 0L;
        /*当次读取的进度+上次读取的进度=当前已读取的进度*/
        long totalRead = this.totalRead + read;
        this.totalRead = totalRead;

        /*赋值对象 dispatcher 为了得到回调监听使用*/
        ProgressDispatcher dispatcher = this.responseBody.dispatcher;
        String url = this.responseBody.url;

        ProgressDispatcher.ProgressData data = dispatcher.listeners.get(url);
        //如果该地址注册了监听 就 开始回调接口
        if (data != null) {

            List<ProgressDispatcher.ProgressListener> callbacks = data.callbacks;
            boolean invoke = true;

            //获得进度刷新的分段
            float progress = callbacks.get(0).getProgressStep();

            /*读取中且分段不为0时，只有进入新的分段才回调*/
            if (totalRead != 0L && totalRead < totalBytes && progress != 0.0F) {

                //按分段计算当前进度
                long progressLong = (long) (totalRead * 100.0F / totalBytes / progress);

                ProgressDispatcher.ProgressData current = dispatcher.listeners.get(url);
                if (current != null && current.lastProgress != progressLong) {
                    current.lastProgress = progressLong;
                    invoke = true;
                } else {
                    invoke = false;
                }
            }

            /* 在协程中分发进度回调 */
            if (invoke) {
                // Callbacks run in a coroutine on the dispatcher's scope, not on the reading
                // thread.
                BuildersKt.launch(dispatcher, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressUpdateTask(callbacks, totalRead, totalBytes, null));
            }

            // Once the whole body is counted (or, with an unknown length, the stream ends) the URL's
            // listeners are dropped, so a later load of the same URL needs a new registration.
            if (totalBytes >= 0L ? totalRead >= totalBytes : bytesRead == -1L) {
                dispatcher.unregisterListener(url);
            }
        }


        return bytesRead;
    }
}
