/*
 * Lets the request proceed, then returns the same response with its body wrapped in a
 * ProgressResponseBody. Reading the body then reports progress to listeners in the shared
 * ProgressDispatcher held by ProgressAppGlideModule. The other response fields are read out and
 * set again unchanged. Before that, checks throw IllegalStateException for a negative code or a
 * missing request, protocol or message. A single shared instance is used.
 */
package app.glide.progress;

import com.garlenia.tuchuang.glide.ProgressAppGlideModule;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 用带进度统计的响应体替换原响应体
 */
public final class ProgressInterceptor implements Interceptor {

    public static final ProgressInterceptor INSTANCE = new ProgressInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Response response = chain.proceed(request);
        Request networkRequest = response.request();
        Protocol protocol = response.protocol();
        int code = response.code();
        String message = response.message();
        Handshake handshake = response.handshake();
        Headers.Builder headersBuilder = response.headers().newBuilder();
        Response networkResponse = response.networkResponse();
        Response cacheResponse = response.cacheResponse();
        Response priorResponse = response.priorResponse();
        long sentAt = response.sentRequestAtMillis();
        long receivedAt = response.receivedResponseAtMillis();
        // The progress key is the URL of the request handed to this interceptor, as a string; a
        // listener registered under any other spelling of that URL is never found.
        String url = request.url().toString();
        ResponseBody body = response.body();
        // Throws NullPointerException when the response has no body, so such responses fail here.
        Intrinsics.checkNotNull(body);
        ProgressResponseBody responseBody = new ProgressResponseBody(url, body, ProgressAppGlideModule.progressDispatcher);

        if (!(code >= 0)) {
            String error = ("code < 0: " + code).toString();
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

        Headers headers = headersBuilder.build();
        // Only the body differs from the incoming response; the headers are an unchanged copy.
        return response.newBuilder()
                .request(networkRequest).protocol(protocol).message(message).code(code)
                .handshake(handshake).headers(headers).body(responseBody)
                .networkResponse(networkResponse).cacheResponse(cacheResponse).priorResponse(priorResponse)
                .sentRequestAtMillis(sentAt).receivedResponseAtMillis(receivedAt)
                .build();
    }
}
