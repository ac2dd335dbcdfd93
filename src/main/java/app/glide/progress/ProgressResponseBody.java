/*
 * Wraps a ResponseBody so that bytes are counted as they are read: source() puts a ProgressSource
 * between the wrapped body's source and the caller. contentLength and contentType come from the
 * wrapped body, and the URL and dispatcher are kept for ProgressSource to look up listeners.
 */
package app.glide.progress;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public final class ProgressResponseBody extends ResponseBody {
    public final String url;
    public final ResponseBody responseBody;
    public final ProgressDispatcher dispatcher;

    public ProgressResponseBody(String key, ResponseBody responseBody,
                                ProgressDispatcher dispatcher) {
        super();

        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(responseBody, "responseBody");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");

        this.url = key;
        this.responseBody = responseBody;
        this.dispatcher = dispatcher;
    }

    /**
     * 用代理source包装原响应体的source，以便统计读取进度
     */
    @Override
    public BufferedSource source() {
        // Each call makes a new ProgressSource whose count starts at zero, so calling source()
        // twice restarts the count.
        BufferedSource upstream = this.responseBody.source();
        Source delegate = new ProgressSource(this, upstream);
        return Okio.buffer(delegate);
    }


    @Override
    public long contentLength() {
        return this.responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.responseBody.contentType();
    }
}
