package app.glide.progress;

import com.garlenia.tuchuang.glide.ProgressAppGlideModule;

import kotlin.jvm.internal.Intrinsics;

import o.d0;
import o.e0;
import o.i0;
import o.j0;
import o.w;
import o.x;
import o.z;

/**
 * 用带进度统计的响应体替换原响应体
 */
public final class ProgressInterceptor implements z {

    public static final ProgressInterceptor INSTANCE = new ProgressInterceptor();

    @Override
    public final i0 a(z.a chain) {
        ProgressAppGlideModule companion = ProgressAppGlideModule.Companion;
        Intrinsics.checkNotNullParameter(chain, "chain");
        o.n0.h.g_2 realChain = (o.n0.h.g_2) chain;
        e0 request = realChain.f;
        // Proceed first; progress is only counted later, as the caller reads the wrapped body.
        i0 response = realChain.b(request);
        Intrinsics.checkNotNullParameter(response, "response");
        e0 networkRequest = response.f;
        d0 protocol = response.g;
        int code = response.i;
        String message = response.h;
        w handshake = response.j;
        // Copies every field of the network response so the rebuilt one differs only in its body.
        x.a headersBuilder = response.k.h();
        i0 networkResponse = response.m;
        i0 cacheResponse = response.n;
        i0 priorResponse = response.o;
        long sentAt = response.p;
        long receivedAt = response.q;
        o.n0.g.c_2 exchange = response.r;
        // The request URL string is the key into dispatcher.listeners and must equal the url given
        // to registerListener.
        String url = request.b.l_3;
        j0 body = response.l_3;
        Intrinsics.checkNotNull(body);
        ProgressDispatcher dispatcher = ProgressAppGlideModule.sharedInterceptorFactory;
        ProgressResponseBody responseBody = new ProgressResponseBody(url, body, dispatcher);

        // These checks throw IllegalStateException when a copied field is invalid, before the
        // response is rebuilt.
        if (!(code >= 0)) {
            String error = c.c.a.a.a.q("code < 0: ", code).toString();
            throw new IllegalStateException(error);
        }
        if (networkRequest == null) {
            String error = "request == null".toString();
            throw new IllegalStateException(error);
        }
        if (protocol == null) {
            String error = "protocol == null".toString();
            throw new IllegalStateException(error);
        }
        if (message == null) {
            String error = "message == null".toString();
            throw new IllegalStateException(error);
        }

        x headers = headersBuilder.c();
        // Same request, protocol, headers and timing as the network response; only the body is the
        // progress-counting one.
        return new i0(networkRequest, protocol, message, code, handshake, headers, responseBody, networkResponse, cacheResponse, priorResponse, sentAt, receivedAt, exchange);
    }
}
