package app.glide.progress;

import kotlin.jvm.internal.Intrinsics;

import m.a.v1;

import o.a0;
import o.j0;

public final class ProgressResponseBody extends j0 {
    public final String url;
    public final j0 responseBody;
    public final ProgressDispatcher dispatcher;

    /**
     * key must be the same URL string the listeners were registered under.
     */
    public ProgressResponseBody(String key, j0 responseBody,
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
    public p.h_2 e() {
        // Each call wraps the upstream source in a new ProgressSource, so a second call starts
        // counting from zero.
        p.h_2 upstream = this.responseBody.e();
        p.z delegate = new ProgressSource(this, upstream);
        return v1.e(delegate);
    }


    @Override
    public long a() {
        return this.responseBody.a();
    }

    @Override
    public a0 c() {
        return this.responseBody.c();
    }
}
