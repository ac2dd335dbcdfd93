/*
 * Builds an OkHttp client that retries after connection failures and sets call, connect and read
 * timeouts.
 */
package app.ui.support;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory extends Lambda implements Function0 {

    public static final OkHttpClientFactory INSTANCE =
            new OkHttpClientFactory();

    public Object invoke() {
        // Each invoke builds a new client; the Lazy in ApiClients keeps one.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        // The whole call is capped at 30 seconds, so it ends before the one-minute connect or
        // three-minute read limits can be reached.
        builder.callTimeout(30L, TimeUnit.SECONDS);
        builder.connectTimeout(1L, TimeUnit.MINUTES);
        builder.readTimeout(3L, TimeUnit.MINUTES);
        return builder.build();
    }

    public OkHttpClientFactory() {
        super(0);
    }
}
