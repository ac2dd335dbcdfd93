/*
 * Builds the Retrofit implementation of WorldClockApi. It uses the host that AppHelpers.apiUrl
 * derives from the world-clock address, the client from AppHelpers.okHttpClient and a Gson
 * converter. ApiClients.worldClockApi keeps the first instance in a Lazy, so the build runs once.
 */
package app.ui.support;

import com.google.gson.Gson;

import java.util.Objects;

import app.api.WorldClockApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class WorldClockApiFactory extends Lambda implements Function0 {

    public static final WorldClockApiFactory INSTANCE =
            new WorldClockApiFactory();

    public Object invoke() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(c.g.a.c.w.AppHelpers.apiUrl("https://world-clock.p.rapidapi.com/"));
        OkHttpClient client = c.g.a.c.w.AppHelpers.okHttpClient();
        // Fails with a NullPointerException whose message names the client, before Retrofit is
        // given it.
        Objects.requireNonNull(client, "client == null");
        builder.client(client);
        // A plain new Gson() is used, not the ApiClients instances, so these bodies are parsed
        // without the Imgur adapters or serializeNulls.
        retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(
                new Gson()
        );
        // The converter must be added before builder.build() is called.
        builder.addConverterFactory(converterFactory);
        return builder.build()
                .create(WorldClockApi.class);
    }

    public WorldClockApiFactory() {
        super(0);
    }
}
